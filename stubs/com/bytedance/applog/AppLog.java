/**
 * Stand-in for ByteDance AppLog (not served): analytics is not rebuilt. init keeps the config, events are
 * kept in {@link #events} (newest last) and logged when setEnableLog is on; nothing is sent anywhere.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppLog {

    private static final String TAG = "AppLog";

    /** Every recorded event, as "name{params}" (e.g. "login{method=..., success=true}"). */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private static volatile boolean enableLog;
    private static volatile InitConfig config;
    private static volatile Context context;

    private AppLog() {
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context ctx, InitConfig initConfig) {
        context = ctx != null ? ctx.getApplicationContext() : null;
        config = initConfig;
        if (enableLog) {
            Log.d(TAG, "init " + initConfig);
        }
    }

    public static InitConfig getInitConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }

    /** Records one event locally (the stand-in's only "report"). */
    public static void onEvent(String name, String params) {
        String event = name + "{" + params + "}";
        events.add(event);
        if (enableLog) Log.d(TAG, "event " + event + (config == null ? " (AppLog.init not called)" : " app=" + config.getAppId()));
    }
}
