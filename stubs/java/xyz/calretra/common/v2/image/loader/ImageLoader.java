// Stand-in for the ad SDK's image loader, v2 (vendor SDK, not served): load names the picture and
// into fetches it through the bitmap holder and sets it on the view.
package xyz.calretra.common.v2.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader {
    private final Context mContext;
    private String mUrl;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        mUrl = url;
        return this;
    }

    public void into(ImageView imageView) {
        BitmapHolder.getInstance().decodeBitmapAsync(mContext, mUrl, true, new IBitmapResult() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onImageLoadFailed() {
            }
        });
    }
}
