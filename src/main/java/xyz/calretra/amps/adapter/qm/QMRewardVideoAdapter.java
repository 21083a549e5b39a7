/*
 * Loads and shows a QM SDK rewarded video for the AMPS framework. startBid and loadNetworkAd both
 * reach initSDK, which initializes the SDK and then requests an ad. The load callback keeps the ad
 * in mAdModel and reports a bid price or a plain load, depending on isBidding. showAd plays the
 * stored ad and passes mADRewardVideoListener, which turns playback events into the framework's
 * show, click, reward, completion and dismiss callbacks. The win and loss notices, isValid and
 * getMediaExtraInfo read the same mAdModel, and destroy clears it.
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

import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * 激励视频广告
 */
public class QMRewardVideoAdapter extends AMPSRewardAdapter {

    /**
     * 广告对象
     */
    private IMultiAdObject mAdModel;

    /**
     * 初始化SDK
     */
    private void initSDK(){
        // No completion callback is passed, and the request is issued straight after in the same
        // call.
        QMInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        loadRewardVideoAd();
    }

    /**
     * 加载激励广告
     */
    private void loadRewardVideoAd(){
        AMPSLogUtil.d("amps_log_tag", "QMSDK start loadRewardVideoAd spaceId:" + mSpaceId);

        Bundle extraBundle = new Bundle();
        // This adapter sends adType 4, with the slot taken from mSpaceId and an empty extra
        // bundle.
        AdRequestParam adR=new AdRequestParam.Builder().
                adslotID(mSpaceId).
                adType(4).
                adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onADLoaded");
                        if (iMultiAdObject!=null){
                            // The ad is stored before the result is reported, so a later
                            // loadNetworkAd, showAd or notice call finds it.
                            mAdModel = iMultiAdObject;
                            int price = iMultiAdObject.getECPM();
                            // In bidding, the SDK's ECPM is the bid, e.g. getECPM() 1200 reports
                            // onC2SBiddingSuccess(1200); otherwise the ad is simply reported as
                            // loaded.
                            if (isBidding){
                                onC2SBiddingSuccess(price);
                            } else {
                                onAdLoad();
                            }
                        }else {
                            // A null ad is reported with the ad-is-null code, and the previous
                            // mAdModel is kept.
                            QMRewardVideoAdapter.this.onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onAdFailed message:" + s);

                        // The SDK's message is passed through with the request-failed code.
                        QMRewardVideoAdapter.this.onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorCode(), s);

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
        // Returns null, not an empty map, when no ad is stored.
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
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSRewardVideoAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);
        // Reusing the ad stored during startBid avoids a second request; without one, a new
        // request is made.
        if (isBidding && mAdModel != null) {//C2S 竞价已拿到广告时直接回调加载成功，不再重新请求
            onAdLoad();
            return;
        }

        initSDK();
    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        try {
            if(mAdModel != null && ampsBidResult != null){
                // The auction's price and reason are forwarded only when both the ad and the
                // result exist.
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
                // The ad's own ECPM is the win price, so the price carried in ampsBidResult is not
                // used.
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
    private AdRequestParam.ADRewardVideoListener mADRewardVideoListener = new AdRequestParam.ADRewardVideoListener() {
        @Override
        public void onAdClick(Bundle bundle) {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onAdClick");
            onAdClicked();
        }

        @Override
        public void onAdClose(Bundle bundle) {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onAdClose");
            onAdDismiss();
        }

        @Override
        public void onAdShow(Bundle bundle) {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onADExposed");
            QMRewardVideoAdapter.this.onAdShow();
        }

        @Override
        public void onReward(Bundle bundle) {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onReward");
            // Every reward event reports a granted reward with amount 0 and no extra data; the SDK
            // bundle is not read.
            onRewardArrived(true, 0, null);
        }

        @Override
        public void onSkippedVideo(Bundle bundle) {
            // Skip and video-error events are only logged, and no framework callback follows from
            // either of them.
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onSkippedVideo");
        }

        @Override
        public void onVideoComplete(Bundle bundle) {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onVideoComplete");
            // Completion is forwarded separately from the reward, so the framework may receive
            // both.
            QMRewardVideoAdapter.this.onVideoComplete();
        }

        @Override
        public void onVideoError(Bundle bundle) {
            AMPSLogUtil.d("amps_log_tag", "QMSDK loadRewardVideoAd onVideoError");
        }
    };

    @Override
    public void showAd(Activity activity) {

        // Playback needs both a stored ad and an activity; missing either is reported with the
        // container-null code.
        if (mAdModel != null && activity != null) {
            mAdModel.showRewardVideo(activity, mADRewardVideoListener);
        }else {
            onAdShowFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorMsg());
        }

    }

    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        // The bid result comes back later through onC2SBiddingSuccess in the load callback, not
        // from this method.
        super.startBid(context, adapterModel, biddingListener);
        initSDK();
    }

}
