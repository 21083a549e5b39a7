// Stand-in for the AMPS ad SDK's QM native ad item (vendor SDK, not served). The QM ad object
// offers no native view, so render reports a render failure.
package xyz.calretra.amps.adapter.qm.data;

import android.content.Context;

import com.qumeng.advlib.core.IMultiAdObject;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;

public class QMNativeAd implements AMPSNativeAdExpressInfo {
    private final IMultiAdObject mAdObject;
    private final int mEcpm;
    private AMPSNativeAdExpressListener mListener;

    public QMNativeAd(IMultiAdObject adObject, AMPSNativeAdapter adapter, Context context, int ecpm) {
        mAdObject = adObject;
        mEcpm = ecpm;
    }

    @Override
    public void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener) {
        mListener = listener;
    }

    @Override
    public void render() {
        if (mListener != null) {
            mListener.onRenderFail(null, "no native view", -1);
        }
    }
}
