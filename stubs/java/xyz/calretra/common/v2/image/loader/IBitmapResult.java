// Stand-in for the ad SDK's bitmap result callback, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.image.loader;

import android.graphics.Bitmap;

public interface IBitmapResult {
    void onImageLoaded(Bitmap bitmap);

    void onImageLoadFailed();
}
