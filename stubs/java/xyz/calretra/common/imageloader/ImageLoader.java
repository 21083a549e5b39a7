// Stand-in for the ad SDK's image loader, v1 (vendor SDK, not served): fetches through the
// bitmap holder and sets the view or answers the callback on the main thread.
package xyz.calretra.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import xyz.calretra.common.imageloader.inter.IImageLoaderCallback;
import xyz.calretra.common.v2.image.loader.BitmapHolder;
import xyz.calretra.common.v2.image.loader.IBitmapResult;

public class ImageLoader {
    public void loadImage(ImageView imageView, String url) {
        if (imageView == null) return;
        loadImage(imageView.getContext(), url, true, new IImageLoaderCallback() {
            @Override
            public void successCallback(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void failCallback(String msg) {
            }
        });
    }

    public void loadImage(Context context, String url, IImageLoaderCallback callback) {
        loadImage(context, url, true, callback);
    }

    public void loadImage(Context context, String url, boolean isLoadedWithoutWifi, IImageLoaderCallback callback) {
        BitmapHolder.getInstance().decodeBitmapAsync(context, url, isLoadedWithoutWifi, new IBitmapResult() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                if (callback != null) callback.successCallback(bitmap);
            }

            @Override
            public void onImageLoadFailed() {
                if (callback != null) callback.failCallback("load failed: " + url);
            }
        });
    }
}
