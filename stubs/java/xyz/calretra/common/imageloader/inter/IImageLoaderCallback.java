// Stand-in for the ad SDK's image loader callback, v1 (vendor SDK, not served).
package xyz.calretra.common.imageloader.inter;

import android.graphics.Bitmap;

public interface IImageLoaderCallback {
    void successCallback(Bitmap bitmap);

    void failCallback(String msg);
}
