/*
 * Keeps decoded pictures in memory under string keys, weighed in kilobytes so the least recently
 * used are dropped once their total passes the bound.
 */
package com.pritevo.anycam.utils.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of the devices' last pictures, bounded to an eighth of the app's memory.
 */
public class BitMapLruCacheHelper {
    private static final BitMapLruCacheHelper instance = new BitMapLruCacheHelper();
    private final LruCache<String, Bitmap> cache;

    private BitMapLruCacheHelper() {
        // The heap limit in bytes is divided by 1024 and then by 8, so a 256 MB heap gives 32768
        // KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counts in KB to match maxKb; a 1920x1080 ARGB_8888 picture counts as 8294400 /
                // 1024 = 8100 KB.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static BitMapLruCacheHelper getInstance() {
        return instance;
    }

    public void addBitmapToMemCache(String key, Bitmap bitmap) {
        // Null keys and null pictures are skipped because LruCache.put throws on either.
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public void removeBitmapFromMenCache(String key) {
        if (key != null) {
            cache.remove(key);
        }
    }
}
