package app.net;

import android.util.Log;

/**
 * 网络请求日志的log实现
 *
 */
public final class NetLogger implements g.k0.a_2.b_2 {
    public static final NetLogger INSTANCE = new NetLogger();

    @Override
    public final void a(String logString) {
        Log.e("NET_REQUEST", logString);
    }

}
