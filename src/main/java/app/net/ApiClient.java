package app.net;

import android.content.Context;

import c.f.b.j_2;

import d.a.f_2;
import d.a.i_2;
import d.a.p.e.b.d_2;
import d.a.p.e.b.g_2;

import g.t;
import g.x;

import j.b0;
import j.c0.a.h_2;
import j.d0.b.k;
import j.u;
import j.y;
import j.z;

import java.io.File;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义retrofit客户端
 */
public final class ApiClient {
    public final String cacheDirName = "okttpcaches";
    public final String baseUrl = "https://service.example/";

    public final int connectTimeout = 5;
    public final int readTimeout = 5;
    public final int writeTimeout = 5;
    public final int retryCount = 1;

    public x.b_2 clientBuilder = new x.b_2();
    public z retrofit;
    public b.e.a_2<Object, Object> serviceCache;

    public ApiClient(Context context, f.h.b.a_2 marker) {
        // 指定缓存路径,缓存大小20Mb
        File cacheFile = new File(context.getCacheDir(), cacheDirName);
        g.c_2 cache = new g.c_2(cacheFile, 1024 * 1024 * 20);
        clientBuilder.j = cache;
        clientBuilder.k = null; // 打开网络缓存

        // 打开日志拦截器
        g.k0.a_2 loggingInterceptor = new g.k0.a_2(NetLogger.INSTANCE);
        loggingInterceptor.b = g.k0.a_2.a_3.BODY;
        clientBuilder.e.add(loggingInterceptor);

        // 配置代理
        clientBuilder.b = Proxy.NO_PROXY;

        clientBuilder.w = g.j0.c_2.d("timeout", connectTimeout, TimeUnit.SECONDS);
        clientBuilder.x_2 = g.j0.c_2.d("timeout", readTimeout, TimeUnit.SECONDS);
        clientBuilder.y = g.j0.c_2.d("timeout", writeTimeout, TimeUnit.SECONDS);

        clientBuilder.u = true;

        // 构建retrofit
        u platform = u.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        x client = new x(clientBuilder);
        b0.b(client, "client == null");
        b0.b(client, "factory == null");
        k scalarsFactory = new k();
        b0.b(scalarsFactory, "factory == null");
        converterFactories.add(scalarsFactory);
        j_2 gson = new j_2();
        j.d0.a.a_2 gsonFactory = new j.d0.a.a_2(gson);
        b0.b(gsonFactory, "factory == null");
        converterFactories.add(gsonFactory);
        h_2 adapterFactory = new h_2(null, false);
        b0.b(adapterFactory, "factory == null");
        callAdapterFactories.add(adapterFactory);
        b0.b(baseUrl, "baseUrl == null");
        t.a_2 urlBuilder = new t.a_2();
        urlBuilder.d(null, baseUrl);
        t httpUrl = urlBuilder.a();
        b0.b(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + httpUrl;
            throw new IllegalArgumentException(message);
        }
        Executor callbackExecutor = platform.b();
        ArrayList allAdapterFactories = new ArrayList<>(callAdapterFactories);
        allAdapterFactories.addAll(platform.a(callbackExecutor));
        int converterCount = converterFactories.size() + 1;
        int capacity = platform.d() + converterCount;
        ArrayList allConverterFactories = new ArrayList<>(capacity);
        allConverterFactories.add(new j.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.c());
        List converters = Collections.unmodifiableList(allConverterFactories);
        List adapters = Collections.unmodifiableList(allAdapterFactories);
        retrofit = new z(client, httpUrl, converters, adapters, callbackExecutor, false);

        serviceCache = new b.e.a_2<>();
    }

    public static final ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {

                    instance = new ApiClient(context, null);
                }
            }
        }
        return instance != null ? instance : getInstance(context);
    }

    @SuppressWarnings("unchecked")
    public final <T> T createService(Class<T> service) {
        if (serviceCache.getOrDefault(service, null) == null) {
            Map cache = serviceCache;
            z client = retrofit;
            Object proxy;
            if (client != null) {
                if (!service.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                if (service.getInterfaces().length > 0) {
                    throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
                }
                if (client.f) {
                    u platform = u.a;
                    for (Method method : service.getDeclaredMethods()) {
                        if (!platform.f(method)) {
                            client.b(method);
                        }
                    }
                }
                proxy = java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new y(client, service));
            } else {
                proxy = null;
            }
            cache.put(service, proxy);
        }

        return (T) serviceCache.getOrDefault(service, null);
    }


    public final <T> void subscribe(f_2<T> o, Callback<T> call) {
        if (o == null) {
            f.h.b.b_2.e("o");
            throw null;
        }

        //订阅线程
        i_2 ioScheduler = d.a.r.a_2.a;
        d.a.p.b.b_2.a(ioScheduler, "scheduler is null");
        g_2 subscribed = new g_2<>(o, ioScheduler);
        i_2 ioScheduler2 = d.a.r.a_2.a;
        d.a.p.b.b_2.a(ioScheduler2, "scheduler is null");
        d.a.p.e.b.h_2 unsubscribed = new d.a.p.e.b.h_2<>(subscribed, ioScheduler2);
        //事件执行线程
        i_2 mainScheduler = d.a.l.a.a_2.a;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = d.a.c_2.a;
        d.a.p.b.b_2.a(mainScheduler, "scheduler is null");
        d.a.p.b.b_2.b(bufferSize, "bufferSize");
        d.a.p.e.b.c_2 observed = new d.a.p.e.b.c_2<>(unsubscribed, mainScheduler, false, bufferSize);
        // 失败后重试
        long times = retryCount;
        d.a.o.b_2 predicate = d.a.p.b.a_2.c;
        if (times < 0L) {
            throw new IllegalArgumentException(c.a.a.a.a_2.i("times >= 0 required but it was ", times));
        }
        d.a.p.b.b_2.a(predicate, "predicate is null");
        new d_2<>(observed, times, predicate).a(new CallbackSubscriber(call));
    }


    public static ApiClient instance;
}
