/*
 * Builds one process-wide Retrofit client on OkHttp with a 20 MB disk cache, body logging, no
 * proxy and 5-second timeouts, then hands out service proxies from it. getInstance creates the
 * instance on its first call. createService builds each API interface's proxy once and reuses it.
 * subscribe runs an Observable on the io scheduler, delivers results on the Android main thread,
 * retries once on error and reports through a CallbackSubscriber.
 */
package app.net;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import androidx.collection.ArrayMap;
import retrofit2.Retrofit;

import java.io.File;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义retrofit客户端
 */
public final class ApiClient {
    public final String cacheDirName = "okttpcaches";
    /**
     * Taken from a system property when it is set, otherwise the default; Retrofit requires it to
     * end with a slash.
     */
    public final String baseUrl = System.getProperty("parttime.api.url", "https://service.example/");

    public final int connectTimeout = 5;
    public final int readTimeout = 5;
    public final int writeTimeout = 5;
    /**
     * Passed to Observable.retry, so a failing stream gets at most two attempts in total.
     */
    public final int retryCount = 1;

    public OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    public Retrofit retrofit;
    public ArrayMap<Object, Object> serviceCache;

    public ApiClient(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // 指定缓存路径,缓存大小20Mb
        File cacheFile = new File(context.getCacheDir(), cacheDirName);
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 20);
        clientBuilder.cache(cache); // 打开网络缓存

        // 打开日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(NetLogger.INSTANCE);
        // BODY logs headers and full bodies of every request and response through NetLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(loggingInterceptor);

        // 配置代理
        clientBuilder.proxy(Proxy.NO_PROXY);

        clientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

        clientBuilder.retryOnConnectionFailure(true);

        // 构建retrofit
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // build() snapshots the builder, so later changes to clientBuilder do not reach this
        // Retrofit.
        retrofitBuilder.client(clientBuilder.build());
        // Retrofit uses the first factory that accepts a type, so String and primitive bodies go
        // to Scalars before Gson.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.baseUrl(baseUrl);
        retrofit = retrofitBuilder.build();

        serviceCache = new ArrayMap<>();
    }

    public static final ApiClient getInstance(Context context) {
        // Double-checked locking; the volatile instance field makes the finished object visible to
        // other threads.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {

                    // Only the first caller's context is used, and only for its cache directory.
                    instance = new ApiClient(context, null);
                }
            }
        }
        return instance != null ? instance : getInstance(context);
    }

    @SuppressWarnings("unchecked")
    public final <T> T createService(Class<T> service) {
        // Keyed by the Class object: the first call creates the proxy and stores it, and later
        // calls return the stored value.
        if (serviceCache.getOrDefault(service, null) == null) {
            Map cache = serviceCache;
            Retrofit client = retrofit;
            Object proxy;
            if (client != null) {
                // A type that is not an interface, or that extends another interface, throws
                // before anything is stored.
                if (!service.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                if (service.getInterfaces().length > 0) {
                    throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
                }
                proxy = client.create(service);
            } else {
                proxy = null;
            }
            cache.put(service, proxy);
        }

        return (T) serviceCache.getOrDefault(service, null);
    }


    public final <T> void subscribe(Observable<T> o, Callback<T> call) {
        if (o == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(o, "o");
            throw null;
        }

        //订阅线程
        Observable<T> subscribed = o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
        //事件执行线程
        Observable<T> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        // 失败后重试
        long times = retryCount;
        // On a first error the stream is resubscribed once; a second error reaches the
        // CallbackSubscriber.
        observed.retry(times).subscribe(new CallbackSubscriber(call));
    }


    public static volatile ApiClient instance;
}
