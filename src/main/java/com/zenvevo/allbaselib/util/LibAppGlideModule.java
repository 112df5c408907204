/*
 * Configures Glide as it builds its singleton: it sizes the memory cache, bitmap pool and disk
 * cache, and makes RGB_565 the default decode format. It also builds the disk-cache, source and
 * animation executors, which share one strategy that logs any uncaught throwable.
 */
package com.zenvevo.allbaselib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class LibAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // One eighth of the heap limit, e.g. a 256 MiB limit gives 32 MiB; the cast to int is
        // applied after the division.
        int memoryCacheSizeBytes = (int) (Runtime.getRuntime().maxMemory() / 8);
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
        // The pool gets the same size as the memory cache, so the two together may hold up to a
        // quarter of the heap.
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSizeBytes));
        // 600 * 1024 * 1024 = 629,145,600 bytes, which still fits in an int.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "/tipsoonGlideCache", 600 * 1024 * 1024));
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        /*error listener*/
        GlideExecutor.UncaughtThrowableStrategy errorListener = new GlideExecutor.UncaughtThrowableStrategy() {
            @Override
            public void handle(Throwable t) {
                Log.e("Glide Error", t.toString());
            }
        };
        // The same errorListener goes to all three executors, so each logs failures the same way.
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(errorListener));
        int bestThreadCount = GlideExecutor.calculateBestThreadCount();
        if (TextUtils.isEmpty("source")) {
            throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "source");
        }
        // The thread count comes from GlideExecutor.calculateBestThreadCount.
        builder.setSourceExecutor(GlideExecutor.newSourceBuilder().setThreadCount(bestThreadCount).setUncaughtThrowableStrategy(errorListener).build());
        GlideExecutor.Builder animationExecutorBuilder = GlideExecutor.newAnimationBuilder();
        // The animation executor is fixed at three threads, whatever the device.
        animationExecutorBuilder.setThreadCount(3);
        animationExecutorBuilder.setUncaughtThrowableStrategy(errorListener);
        builder.setAnimationExecutor(animationExecutorBuilder.build());
        builder.setLogLevel(Log.DEBUG);
        Log.e("base glide app", "init success");
    }

}
