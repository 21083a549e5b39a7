// Stand-in for the ad SDK's image loader, v2 (vendor SDK, not served): load fetches the picture
// into the bitmap holder's cache.
package xyz.calretra.common.v2.image.loader;

import android.content.Context;

public class ImageLoader {
    private final Context mContext;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void load(String url) {
        BitmapHolder.getInstance().decodeBitmapAsync(mContext, url, true, null);
    }
}
