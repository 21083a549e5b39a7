// Stand-in for the AMPS ad SDK's splash ad (vendor SDK, not served): no ad network is reachable
// here, so a load answers "no ad" through the listener on the main thread, as a real no-fill does.
package xyz.calretra.amps.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMPSSplashLoadEventListener mListener;

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAmpsAdFailed(new AMPSError(AMPSErrorCode.NO_AD_CODE, AMPSErrorCode.NO_AD_MSG));
            }
        });
    }

    /** Nothing was loaded, so there is nothing to put into the container. */
    public void show(ViewGroup container) {
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
