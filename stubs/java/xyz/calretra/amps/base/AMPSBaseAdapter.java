// Stand-in for the AMPS ad SDK's channel adapter base (vendor SDK, not served): keeps the request
// state the channel adapters read and forwards their events to the SDK's listeners.
package xyz.calretra.amps.base;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public abstract class AMPSBaseAdapter<L extends AMPSAdapterListener> {
    protected Context mContext;
    protected AMPSAdapterModel mInitAdapterConfig;
    protected String mSpaceId;
    protected int mAdEcpm;
    protected boolean isBidding;
    protected L mListener;
    protected AMPSAdBiddingListener mBiddingListener;

    private void setUp(Context context, AMPSAdapterModel adapterModel) {
        mContext = context;
        mInitAdapterConfig = adapterModel;
        if (adapterModel != null) {
            mSpaceId = adapterModel.getSpaceId();
            mAdEcpm = adapterModel.getEcpm();
        }
    }

    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        setUp(context, adapterModel);
        isBidding = true;
        mBiddingListener = biddingListener;
    }

    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, L listener) {
        setUp(context, adapterModel);
        mListener = listener;
    }

    protected void onC2SBiddingSuccess(int price) {
        if (mBiddingListener != null) mBiddingListener.onC2SBiddingSuccess(price);
    }

    protected void onAdLoad() {
        if (mListener != null) mListener.onAdLoad();
    }

    protected void onAdFailed(String code, String msg) {
        if (isBidding && mListener == null && mBiddingListener != null) {
            mBiddingListener.onC2SBiddingFailed(code, msg);
        } else if (mListener != null) {
            mListener.onAdFailed(code, msg);
        }
    }

    protected void onAdShow() {
        if (mListener != null) mListener.onAdShow();
    }

    protected void onAdClicked() {
        if (mListener != null) mListener.onAdClicked();
    }

    protected void onAdDismiss() {
        if (mListener != null) mListener.onAdDismiss();
    }

    protected void onAdShowFailed(String code, String msg) {
        if (mListener != null) mListener.onAdShowFailed(code, msg);
    }

    public void destroy() {
        mListener = null;
        mBiddingListener = null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public abstract boolean isValid();

    public void showAd(Activity activity) {
    }

    public abstract void sendWinNotice(AMPSBidResult ampsBidResult);

    public abstract void sendLossNotice(AMPSBidResult ampsBidResult);
}
