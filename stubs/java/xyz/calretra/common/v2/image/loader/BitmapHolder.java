// Stand-in for the ad SDK's bitmap fetcher, v2 (vendor SDK, not served): downloads and decodes on a
// worker thread, keeps decoded bitmaps by URL, answers on the main thread. With
// isLoadedWithoutWifi false it loads only over Wi-Fi.
package xyz.calretra.common.v2.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.calretra.common.v2.dev.info.NetworkUtil;

public class BitmapHolder {
    private static final BitmapHolder INSTANCE = new BitmapHolder();
    private final Map<String, Bitmap> mCache = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static BitmapHolder getInstance() {
        return INSTANCE;
    }

    public void decodeBitmapAsync(Context context, String url, boolean isLoadedWithoutWifi, IBitmapResult result) {
        final boolean allowed = isLoadedWithoutWifi || NetworkUtil.getConnectType(context) == 1;
        mExecutor.execute(() -> {
            Bitmap bitmap = allowed && url != null ? load(url) : null;
            mMain.post(() -> {
                if (result == null) return;
                if (bitmap != null) result.onImageLoaded(bitmap);
                else result.onImageLoadFailed();
            });
        });
    }

    private Bitmap load(String url) {
        Bitmap cached = mCache.get(url);
        if (cached != null) return cached;
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) mCache.put(url, bitmap);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
