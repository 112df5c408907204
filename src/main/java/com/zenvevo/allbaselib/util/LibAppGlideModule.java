package com.zenvevo.allbaselib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import b.r.y;

import c.c.a.d_2;
import c.c.a.n.b_2;
import c.c.a.n.u.c0.j_2;
import c.c.a.n.u.d0.f_2;
import c.c.a.n.u.d0.g_2;
import c.c.a.p.a_2;
import c.c.a.r.e_2;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LibAppGlideModule extends a_2 {

    @Override
    public void b(Context context, d_2 builder) {
        int memoryCacheSizeBytes = (int) (Runtime.getRuntime().maxMemory() / 8);
        builder.e = new g_2(memoryCacheSizeBytes);
        builder.c = new j_2(memoryCacheSizeBytes);
        builder.h = new f_2(context, "/tipsoonGlideCache", 600 * 1024 * 1024);
        c.c.a.e_2 requestOptionsFactory = new c.c.a.e_2(builder, new e_2().g(b_2.PREFER_RGB_565));
        y.k(requestOptionsFactory, "Argument must not be null");
        builder.l = requestOptionsFactory;
        /*error listener*/
        c.c.a.n.u.e0.a_2.c_2 errorListener = new c.c.a.n.u.e0.a_2.c_2() {
            @Override
            public void a(Throwable t) {
                Log.e("Glide Error", t.toString());
            }
        };
        builder.g = c.c.a.n.u.e0.a_2.d(errorListener);
        int bestThreadCount = c.c.a.n.u.e0.a_2.a();
        if (TextUtils.isEmpty("source")) {
            throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "source");
        }
        ThreadPoolExecutor sourceThreadPool = new ThreadPoolExecutor(bestThreadCount, bestThreadCount, 0L,
                TimeUnit.MILLISECONDS, new PriorityBlockingQueue(),
                new c.c.a.n.u.e0.a_2.b_2("source", errorListener, false));
        builder.f = new c.c.a.n.u.e0.a_2(sourceThreadPool);
        c.c.a.n.u.e0.a_2.a_3 animationExecutorBuilder = c.c.a.n.u.e0.a_2.b();
        animationExecutorBuilder.b = 3;
        animationExecutorBuilder.c_4 = 3;
        animationExecutorBuilder.d = errorListener;
        builder.n = animationExecutorBuilder.a();
        builder.k = Log.DEBUG;
        Log.e("base glide app", "init success");
    }

}
