/*
 * Sends OkHttp logging-interceptor lines to Android's error-level log under the NET_REQUEST tag,
 * through one shared instance.
 */
package app.net;

import android.util.Log;

/**
 * 网络请求日志的log实现
 *
 */
public final class NetLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public static final NetLogger INSTANCE = new NetLogger();

    @Override
    public final void log(String logString) {
        Log.e("NET_REQUEST", logString);
    }

}
