/*
 * Loads and shows a QM SDK interstitial ad for the AMPS framework. Both startBid and loadNetworkAd
 * reach initSDK, which initializes the SDK and then requests an ad. The load callback stores the
 * result in mAdModel and reports either a bid price or a plain load, depending on isBidding.
 * mAdModel is the shared state: showAd, isValid, getMediaExtraInfo and the win and loss notices
 * all read it, and destroy clears it.
 */
package xyz.calretra.amps.adapter.qm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.Map;

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * 插屏广告
 */
public class QMInterstitialAdapter extends AMPSInterstitialAdapter {

    /**
     * adObject
     */
    private IMultiAdObject mAdModel;

    /**
     * 初始化SDK
     */
    private void initSDK(){
        // No completion callback is passed, and the request is issued straight after in the same
        // call.
        QMInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        loadInterstitialAd();
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd(){
        AMPSLogUtil.d("amps_log_tag", "QMSDK start loadInterstitialAd spaceId:" + mSpaceId);
        Bundle extraBundle = new Bundle();
        // This adapter sends adType 2, while the native and reward adapters send 3 and 4. The slot
        // comes from mSpaceId, and the extra bundle is empty.
        AdRequestParam adR=new AdRequestParam.Builder().
                adslotID(mSpaceId).
                adType(2).
                adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        AMPSLogUtil.d("amps_log_tag", "QMSDK loadInterstitialAd onADLoaded");
                        if (iMultiAdObject != null) {
                            // The ad is stored before any callback fires, so a later
                            // loadNetworkAd, showAd or notice call finds it.
                            mAdModel = iMultiAdObject;
                            int price = iMultiAdObject.getECPM();
                            // In bidding, the SDK's ECPM becomes the bid, e.g. getECPM() 800
                            // reports onC2SBiddingSuccess(800); otherwise the ad is reported as
                            // loaded with no price.
                            if (isBidding) {
                                onC2SBiddingSuccess(price);
                            } else {
                                onAdLoad();
                            }
                        } else {
                            // A null ad counts as a failure with the ad-is-null code, and mAdModel
                            // keeps whatever it held before.
                            QMInterstitialAdapter.this.onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        AMPSLogUtil.d("amps_log_tag", "QMSDK loadInterstitialAd onAdFailed msg:" + s);
                        QMInterstitialAdapter.this.onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorCode(), s);
                    }
                }).
                extraBundle(extraBundle).
                build();
        IMultiAdRequest multiAdRequest=AiClkAdManager.getInstance().createAdRequest();
        // With no request object, no ad is requested and the load is reported as failed.
        if (multiAdRequest!=null){
            multiAdRequest.invokeADV(adR);
        } else {
            onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorMsg());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // mAdModel ends up null in every case, so isValid returns false and a later bidding load
        // makes a fresh request.
        if (mAdModel != null){
            mAdModel.destroy();
        }
        mAdModel = null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        if (mAdModel != null) {
            return mAdModel.getExtraInfo();
        }
        return null;
    }

    @Override
    public boolean isValid() {
        return mAdModel != null;
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSInterstitialAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);

        // Once startBid has stored an ad, loading completes from it without a second request.
        // Outside bidding, or with no ad yet, a new request is made.
        if(isBidding && mAdModel != null){
            onAdLoad();
            return;
        }

        initSDK();
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        try {
            if (mAdModel != null && ampsBidResult != null) {
                QMAdManagerHolder.sendLossNotification(mAdModel, ampsBidResult.getEcpm(), ampsBidResult.getReason());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendWinNotice(AMPSBidResult ampsBidResult) {
        try {
            if (mAdModel != null) {
                // The ad's own ECPM is sent as the win price, so the price carried in
                // ampsBidResult is not used.
                int winPrice = mAdModel.getECPM();
                QMAdManagerHolder.sendWinNotification(mAdModel, winPrice);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * listener
     */
    private AdRequestParam.ADInteractionListener mADInteractionListener = new AdRequestParam.ADInteractionListener() {
        @Override
        public void onADExposed() {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadInterstitialAd onADExposed");
            QMInterstitialAdapter.this.onAdShow();
        }

        @Override
        public void onAdClick() {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadInterstitialAd onAdClick");
            onAdClicked();
        }

        @Override
        public void onAdClose(Bundle bundle) {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadInterstitialAd onAdClose");
            onAdDismiss();
        }

        @Override
        public void onAdFailed(String s) {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadInterstitialAd onAdFailed s:" + s);

            // The SDK supplies only a message, so it fills both the code and the message
            // arguments.
            onAdShowFailed(s, s);
        }
    };

    @Override
    public void showAd(Activity activity) {
        // A missing ad and a null activity are both reported with the container-null code.
        if (mAdModel != null && activity != null) {
            mAdModel.showInteractionAd(activity, mADInteractionListener);
        }else {
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
        }
    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        // The bid result does not come back from this method but later, through
        // onC2SBiddingSuccess in the load callback.
        super.startBid(context, adapterModel, biddingListener);
        initSDK();
    }

}
