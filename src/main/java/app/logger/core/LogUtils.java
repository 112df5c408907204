/*
 * Writes debug logcat lines under one tag, and valueOf prints a null message as "null".
 */
package app.logger.core;

import android.util.Log;

/**
 * 调试日志
 */
public final class LogUtils {
    public static final String TAG = "LogUtils";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
