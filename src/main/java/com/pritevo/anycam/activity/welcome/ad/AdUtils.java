/*
 * Process-wide singleton around the AMPS ad SDK. initAdUtils starts the SDK only when
 * Constants.isCanShowAD allows it and reports the outcome by local broadcast. onCreate requests a
 * full-screen splash ad and a native express ad together. The host activity passes its onResume,
 * onPause and onDestroy on to this class, and the canJumpImmediately flag makes a splash dismissal
 * that arrives while paused wait for the next onResume before OnListener.jump fires. A rendered
 * native ad is published through the static adView and isShowNativeADView fields plus an
 * ACTION_AD_LOADED broadcast, for other screens to pick up.
 */
package com.pritevo.anycam.activity.welcome.ad;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.GlnkApplication;
import com.hjq.base.BaseActivity;

import java.util.List;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.nativead.AMPSNativeAd;
import xyz.calretra.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.ad.splash.AMPSSplashAd;
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.tool.util.AMPSScreenUtil;

public class AdUtils {

    public static final String AMPS_APPID = "YOUR_AMPS_APP_ID";
    public static final String AMPS_SPACE_ID_SPLASH = "107501";

    /**
     * Rendered native ad view shared with whatever screen shows it; it is set on render success
     * and cleared, together with isShowNativeADView, on close, on reload or by nativeOnDestory.
     */
    public static View adView;
    public static boolean isShowNativeADView = false;
    private AMPSSplashAd mSplashAd;
    private int mTotalTime = 5 * 1000;
    private AMPSNativeAd mNativeAd;
    private AdUtils() {
    }

    /**
     * The instance is built the first time shared() touches this holder class, and JVM class
     * initialization runs that only once, so every caller gets the same object.
     */
    private static final class InstanceHolder {
        static final AdUtils instance = new AdUtils();
    }

    public static AdUtils shared() {
        return InstanceHolder.instance;
    }

    public boolean isInitAppSDK = false;

    // 初始化广告SDK
    public void initAdUtils(Application application) {
        android.util.Log.i("initAdUtils", "run initAppPrivacy function");
        boolean isShow = Constants.isCanShowAD(application);
        // When ads are not allowed the SDK is not initialized and neither broadcast is sent, so
        // receivers waiting for ACTION_AD_SDK_INIT get nothing.
        if (isShow) {
            AMPSSDK.init(application, new AMPSInitConfig.Builder()
                    .setAppId(AMPS_APPID)
                    .setAppName("Neye3C")
                    .openDebugLog(true)        // 设置是否开启调试日志
                    .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {
                        @Override
                        public boolean isSupportPersonalized() {
                            return isShow;
                        }
                    })
                    .build(), new IAMPSInitCallback() {
                @Override
                public void successCallback() {
                    com.pritevo.anycam.utils.Log.e("amps_log_tag", " successCallback");
                    isInitAppSDK = true;
                    LocalBroadcastManager.getInstance(GlnkApplication.getContext()).sendBroadcast(new Intent("ACTION_AD_SDK_INIT"));
                }

                @Override
                public void failCallback(AMPSError ampsError) {
                    com.pritevo.anycam.utils.Log.e("amps_log_tag", " failCallback");
                    LocalBroadcastManager.getInstance(GlnkApplication.getContext()).sendBroadcast(new Intent("ACTION_AD_SDK_INIT_ERROR"));
                }
            });
        }
    }

    private OnListener mOnListener;
    private RelativeLayout containerFl;

    /**
     * The listener is stored before the ad check so the early-return path can still call jump.
     */
    public void onCreate(BaseActivity baseActivity, OnListener listener) {
        mOnListener = listener;
        if (!Constants.isCanShowAD(baseActivity)) {
            if (mOnListener != null) {
                mOnListener.jump();
            }
            return;
        }
        // 构造请求广告的参数，必填参数：推广位id、超时时间、宽、高
        AMPSRequestParameters ampsRequestParameters = new AMPSRequestParameters.Builder()
                .setSpaceId(AMPS_SPACE_ID_SPLASH) // 推广位id
                .setTimeOut(5000)                   //超时时间
                .setWidth(AMPSScreenUtil.getScreenWidth(baseActivity))
                .setHeight(AMPSScreenUtil.getScreenHeight(baseActivity))
                .build();
        // Splash callbacks: a loaded ad is handed to the listener to display, a dismiss goes
        // through the pause-aware jumpWhenCanClick, and a failure jumps at once whether or not the
        // activity is paused.
        mSplashAd = new AMPSSplashAd(baseActivity.getContext(), ampsRequestParameters, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                Log.e("amps_log_tag", "SplashonAmpsAdLoaded");
                // Both checks drop a load that arrives after onDestroy, which nulls mSplashAd and
                // mOnListener.
                if (mOnListener != null && mSplashAd != null) {
                    mOnListener.loadSplash(mSplashAd);
                }
            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", "SplashonAmpsAdShow");

            }

            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", "SplashonAmpsAdClicked");
            }

            @Override
            public void onAmpsAdDismiss() {
                jumpWhenCanClick();
                Log.e("amps_log_tag", "SplashonAmpsAdDismiss");
            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                Log.e("amps_log_tag", "SplashonAmpsAdFailed:" + error.getCode() + " message:" + error.getMessage());
                jump();
            }
        });
        //请求广告，调用开屏展示请求接口
        mSplashAd.loadAd();
        // The native request starts right after the splash request, so both are in flight together
        // and the native one is not waited on.
        loadAMPSAd(baseActivity);
    }

    /**
     * False at start and while paused. Trace: if the ad is dismissed while paused, the flag
     * becomes true without jumping, and the next onResume sees true and jumps; if it is dismissed
     * while resumed, onResume has already left it true, so the jump is immediate.
     */
    public boolean canJumpImmediately = false;
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            if (mOnListener != null) {
                mOnListener.jump();
            }
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * A dismiss that arrived while paused, or before the first resume, has already set the flag,
     * so this call performs the deferred jump; otherwise it only arms the flag for a dismiss that
     * comes while resumed.
     */
    public void onResume() {
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    public void onPause() {
        canJumpImmediately = false;
    }

    private void jump() {
        if (mOnListener != null) {
            mOnListener.jump();
        }
    }

    /**
     * Releases only the splash ad; the native ad and its published view remain until
     * nativeOnDestory. Clearing mOnListener turns later jump calls into no-ops.
     */
    public void onDestroy() {
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = null;
        mOnListener = null;
    }

    private long mTimeOut = 5 * 1000;

    /**
     * Any previous native ad is destroyed and its published view, flag and list are cleared first,
     * so a reload never leaves an old view advertised in adView.
     */
    private void loadAMPSAd(BaseActivity baseActivity) {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
            isShowNativeADView = false;
            adView = null;
            if (ampsNativeAdExpressInfoList != null) {
                ampsNativeAdExpressInfoList.clear();
            }
        }

        // 构造请求广告的参数，必填参数：推广位id、超时时间、宽、广告数量
        AMPSRequestParameters ampsRequestParameters = new AMPSRequestParameters.Builder()
                .setSpaceId("118153") // 推广位id
                .setTimeOut(5000)
                .setWidth(AMPSScreenUtil.getScreenWidth(baseActivity.getContext()))
                .setHeight(0)
                .setAdCount(1)
                .build();
        mNativeAd = new AMPSNativeAd(baseActivity.getContext(), ampsRequestParameters, new AMPSNativeLoadEventListener() {
            @Override
            public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> list) {
                com.pritevo.anycam.utils.Log.e("amps_log_tag", " onAmpsAdLoad");
                // The list is kept for loadNativeAD, and rendering is posted to the main-looper
                // handler so the view work runs on the UI thread.
                ampsNativeAdExpressInfoList = list;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadNativeAD();
                    }
                });
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                com.pritevo.anycam.utils.Log.e("amps_log_tag", "NativeOnAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
            }
        });
        mNativeAd.loadAd();
    }

    public boolean isInitNativeSDK = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<AMPSNativeAdExpressInfo> ampsNativeAdExpressInfoList = null;

    /**
     * Renders only the first entry and expects the stored list to hold at least one item; an empty
     * or null list makes get(0) throw.
     */
    private void loadNativeAD() {
        AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = ampsNativeAdExpressInfoList.get(0);
        ampsNativeAdExpressInfo.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                com.pritevo.anycam.utils.Log.e("amps_log_tag", " onRenderSuccess");
                // On success the view and flag are published statically and ACTION_AD_LOADED is
                // broadcast, so a receiver can read AdUtils.adView; isInitNativeSDK becomes true
                // here and is never reset.
                AdUtils.adView = view;
                AdUtils.isShowNativeADView = true;
                AdUtils.this.isInitNativeSDK = true;
                LocalBroadcastManager.getInstance(GlnkApplication.getContext()).sendBroadcast(new Intent("ACTION_AD_LOADED"));
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                com.pritevo.anycam.utils.Log.e("amps_log_tag", " onRenderFail");
            }

            @Override
            public void onAdShow() {
                com.pritevo.anycam.utils.Log.e("amps_log_tag", " onAdShow");
            }

            @Override
            public void onAdClicked() {
                com.pritevo.anycam.utils.Log.e("amps_log_tag", " onAdClicked");
            }

            @Override
            public void onAdClosed(View view) {
                com.pritevo.anycam.utils.Log.e("amps_log_tag", " onAdClosed");
                // Closing the ad withdraws the shared view so screens stop showing it; the native
                // ad object itself stays until nativeOnDestory or the next load.
                AdUtils.isShowNativeADView = false;
                AdUtils.adView = null;
            }
        });

        ampsNativeAdExpressInfo.render();
    }

    public void nativeOnDestory() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        isShowNativeADView = false;
        adView = null;
    }


    /**
     * Callbacks to the host screen: jump leaves it, and loadSplash hands over the loaded splash ad
     * so the host can show it.
     */
    public interface OnListener {
        void jump();

        void loadSplash(AMPSSplashAd mSplashAd);

    }

    /**
     * Rounds by adding 0.5 before the int cast, which truncates; for example, 16 dp at density
     * 2.75 is 44.0 + 0.5 = 44.5, giving 44 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding in reverse: 100 px at density 2.75 is about 36.36 + 0.5 = 36.86, giving 36 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Falls back to density 1 when density is zero or negative, so the division stays finite. The
     * 0.5 is added but nothing truncates, so a 1080 px screen at density 2.75 returns about 393.23
     * rather than a whole number.
     */
    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1.f;
        }
        return (context.getResources().getDisplayMetrics().widthPixels / density) + 0.5f;
    }

    /**
     * Goes through px2dip, so the result is a rounded whole number widened to float, and it has no
     * zero-density guard as the width version does.
     */
    public static float getScreenHeightDp(Context context) {
        return px2dip(context, context.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A view can have only one parent, so callers detach it here before adding it to another
     * container; a null view or a parent that is not a ViewGroup is left alone.
     */
    public static void removeFromParent(View v) {
        if (null == v) {
            return;
        }
        ViewParent vp = v.getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(v);
        }
    }

    private boolean isDecideToShow() {
        return true;
    }
}
