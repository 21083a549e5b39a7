// Stand-in for the AMPS ad SDK's native (express) ad (vendor SDK, not served): no ad network is
// reachable here, so a load answers "no ad" through the listener on the main thread.
package xyz.calretra.amps.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSNativeAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMPSNativeLoadEventListener mListener;

    public AMPSNativeAd(Context context, AMPSRequestParameters parameters, AMPSNativeLoadEventListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAmpsAdFailed(new AMPSError(AMPSErrorCode.NO_AD_CODE, AMPSErrorCode.NO_AD_MSG));
            }
        });
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
