package app.image;

/**
 * 加载计时器
 */
public final class LoadTimer {
    public static long lastTime = 0;
}
