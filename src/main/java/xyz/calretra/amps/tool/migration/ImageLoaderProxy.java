/*
 * Loads images through either the v1 common ImageLoader or the v2 ImageLoader and BitmapHolder,
 * choosing per call by the migration beta plan. Callers supply a single callback type,
 * IImageLoaderCallbackProxy, and the class adapts it to each side. In v2, an anonymous
 * IBitmapResult forwards onImageLoaded and onImageLoadFailed. In v1, wrapV1 builds an
 * IImageLoaderCallback that forwards success and failure. A null callback is accepted on every
 * path because each forwarder checks it before calling.
 */
package xyz.calretra.amps.tool.migration;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import xyz.calretra.amps.plan.TestPlanMediation;
import xyz.calretra.common.imageloader.inter.IImageLoaderCallback;
import xyz.calretra.common.v2.image.loader.BitmapHolder;
import xyz.calretra.common.v2.image.loader.IBitmapResult;
import xyz.calretra.common.v2.image.loader.ImageLoader;

/**
 * 图片加载代理
 * 根据测试计划动态切换v1 ImageLoader / v2 ImageLoader
 */
public class ImageLoaderProxy {

    private ImageLoaderProxy() {

    }

    /**
     * The plan is evaluated per call, so one load can go through v1 and the next through v2.
     */
    private static boolean isUseV2() {
        return TestPlanMediation.getInstance().isExecuteBetaPlan(TestPlanMediation.PlanIdEnum.COMMON_SDK_V2_MIGRATION_PLAN_ID);
    }

    public static void loadImage(ImageView imageView, String url) {
        if(isUseV2()) {
            // The v2 path needs the view's context, so a null imageView does nothing there; the v1
            // path receives the view unchanged.
            if (imageView != null) {
                ImageLoader.with(imageView.getContext()).load(url).into(imageView);
            }
        } else {
            // A new v1 loader instance is created for each call, and nothing is kept between
            // loads.
            new xyz.calretra.common.imageloader.ImageLoader().loadImage(imageView, url);
        }
    }

    public static void loadImage(Context context, String url, final IImageLoaderCallbackProxy callback) {
        if(isUseV2()) {
            // Passes false as the third argument, the position the four-argument overload fills
            // from isLoadedWithoutWifi.
            BitmapHolder.getInstance().decodeBitmapAsync(
                    context,
                    url,
                    false,
                    new IBitmapResult() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            if (callback != null) {
                                callback.successCallback(bitmap);
                            }
                        }

                        @Override
                        public void onImageLoadFailed() {
                            if (callback != null) {
                                // v2 gives no failure detail, so a fixed message is sent. v1
                                // failures keep their own message through wrapV1.
                                callback.failCallback("load failed");
                            }
                        }
                    });
        } else {
            // The caller's callback is adapted with wrapV1 because the v1 loader only accepts its
            // own callback interface.
            new xyz.calretra.common.imageloader.ImageLoader().loadImage(context, url, wrapV1(callback));
        }
    }

    public static void loadImage(Context context, String url, boolean isLoadedWithoutWifi, final IImageLoaderCallbackProxy callback) {
        if(isUseV2()) {
            // Same adapter as the three-argument overload; it differs only in forwarding
            // isLoadedWithoutWifi to decodeBitmapAsync.
            BitmapHolder.getInstance().decodeBitmapAsync(
                    context,
                    url,
                    isLoadedWithoutWifi,
                    new IBitmapResult() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            if (callback != null) {
                                callback.successCallback(bitmap);
                            }
                        }

                        @Override
                        public void onImageLoadFailed() {
                            if (callback != null) {
                                callback.failCallback("load failed");
                            }
                        }
                    });
        } else {
            new xyz.calretra.common.imageloader.ImageLoader().loadImage(context, url, isLoadedWithoutWifi, wrapV1(callback));
        }
    }

    /**
     * 将IImageLoaderCallbackProxy包装为v1 IImageLoaderCallback
     */
    private static IImageLoaderCallback wrapV1(final IImageLoaderCallbackProxy callback) {
        // The wrapper captures the proxy callback. When that callback is null, the wrapper's
        // methods do nothing, so the v1 loader always gets a non-null callback.
        return new IImageLoaderCallback() {
            @Override
            public void successCallback(Bitmap bitmap) {
                if (callback != null) {
                    callback.successCallback(bitmap);
                }
            }

            @Override
            public void failCallback(String msg) {
                if (callback != null) {
                    callback.failCallback(msg);
                }
            }
        };
    }
}
