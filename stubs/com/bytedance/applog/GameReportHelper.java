/** Stand-in for ByteDance AppLog's GameReportHelper (not served): login/register events are recorded by AppLog, nothing is sent. */
package com.bytedance.applog;

public final class GameReportHelper {

    private GameReportHelper() {
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        AppLog.onEvent("login", "method=" + method + ", success=" + isSuccess);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEvent("register", "method=" + method + ", success=" + isSuccess);
    }
}
