/*
 * Unsynchronized process-wide flag, so set and read it on one thread.
 */
package app.helper.core.zoom;

/**
 * 缩放手势状态：缩放进行中为 true（此时不允许长按选择文字）
 */
public final class ZoomState {
    public static boolean zooming = false;
}
