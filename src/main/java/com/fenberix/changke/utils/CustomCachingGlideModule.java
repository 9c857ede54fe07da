/*
 * Glide module that sets up the caches: a 100 MB disk cache in a "glide_cache" folder under the
 * external cache directory, plus a memory cache and bitmap pool sized at 1.2 times Glide's
 * computed defaults. It registers no extra components.
 */
package com.fenberix.changke.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class CustomCachingGlideModule implements GlideModule {
    private static final String TAG = CustomCachingGlideModule.class.getSimpleName();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Set the DiskCache size to be 100 MB and store it under a "glide_cache" folder
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "glide_cache", 100
                * 1024 * 1024));

        //使用一个1.2的乘数来增加缓存和位图池大小
        Logger.logDebug(TAG, "  getExternalCacheDir:" + context.getExternalCacheDir() +
                "   InternalCacheDiskCacheFactory :" + context.getCacheDir());
        final MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        final int defaultMemorySize = calculator.getMemoryCacheSize();
        final int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // The product is truncated to int; for example, a default of 20,000,000 bytes becomes
        // 24,000,000.
        final int customMemorySize = (int) (1.2 * defaultMemorySize);
        final int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);

        // Logger methods have empty bodies, so these log lines produce no output.
        Logger.logInfo(TAG, " customMemoryCacheSize ：" + customMemorySize + "  customBitmapPoolSize :" + customBitmapPoolSize);

        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(customMemorySize));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(customBitmapPoolSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
