// Stand-in for BitmapUtils of xUtils 2 (com.lidroid.xutils), written from the app's calls: shows a local image
// file or an http(s) image (fetched with OkHttp) in an ImageView, decoding off the main thread, with a memory
// cache that clearCache empties. Nothing is cached on disk.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView view, final String uri) {
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = load(uri);
            if (bitmap != null) {
                memoryCache.put(uri, bitmap);
                mainHandler.post(() -> view.setImageBitmap(bitmap));
            }
        });
    }

    public void clearCache() {
        memoryCache.evictAll();
    }

    public void clearCache(String uri) {
        memoryCache.remove(uri);
    }

    public void clearDiskCache() {
        // No disk cache is kept: files and URLs are read again whenever the memory cache misses.
    }

    private static Bitmap load(String uri) {
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
        }
        synchronized (BitmapUtils.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        try (Response response = client.newCall(new Request.Builder().url(uri).build()).execute()) {
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (IOException e) {
            Log.w(TAG, "load " + uri + " failed", e);
            return null;
        }
    }
}
