/*
 * Flags calls that arrive within 500 ms of the previous call, using one shared static timestamp.
 */
package app.image;

/**
 * 加载计时器
 */
public final class LoadTimer {
    public static long lastClickTime = 0;

    public static boolean shouldDelay() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // The time is stored even when the call is flagged, so steady taps every 400 ms keep
        // returning true.
        lastClickTime = now;
        return fast;
    }
}
