/*
 * Requests a QM SDK native ad and hands it to the AMPS framework as a list of QMNativeAd wrappers.
 * startBid and loadNetworkAd both call initSDK, which initializes the SDK and then requests an ad.
 * The load callback stores the ad in mAdModel and reports a bid price or a plain load, depending
 * on isBidding. getNativeListInfo, isValid and the bid notices all read that stored ad, and
 * destroy releases it.
 */
package xyz.calretra.amps.adapter.qm;

import android.content.Context;
import android.os.Bundle;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.adapter.qm.data.QMNativeAd;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;
import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * 原生广告
 */
public class QMNativeAdapter extends AMPSNativeAdapter {

    /**
     * adObject
     */
    private IMultiAdObject mAdModel;

    /**
     * ecpm
     */
    private int ecpm;

    /**
     * 初始化SDK
     */
    private void initSDK(){
        // No completion callback is passed, and loadNativeAd runs straight after in the same call.
        QMInitMediation.getInstance().initSDK(mInitAdapterConfig, null);
        loadNativeAd();
    }

    /**
     * 请求广告
     */
    private void loadNativeAd(){
        AMPSLogUtil.d("amps_log_tag", "QMSDK start loadNativeAd spaceId:" + mSpaceId);

        Bundle extraBundle = new Bundle();
        AdRequestParam adParam = new AdRequestParam.Builder().
                adslotID(mSpaceId).
                adType(3).
                adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        AMPSLogUtil.d("amps_log_tag", "QMSDK loadNativeAd onADLoaded");
                        if (iMultiAdObject != null) {
                            // Storing the ad first lets a later loadNetworkAd in bidding mode
                            // reuse it, and lets getNativeListInfo wrap it.
                            mAdModel = iMultiAdObject;

                            int price = iMultiAdObject.getECPM();
                            // With isBidding set, getECPM() is reported as the bid, e.g. 450
                            // reports onC2SBiddingSuccess(450); otherwise the ad is reported as
                            // loaded.
                            if (isBidding){
                                onC2SBiddingSuccess(price);
                            } else {
                                onAdLoad();
                            }
                        } else {
                            // A null ad counts as a failure with the ad-is-null code.
                            QMNativeAdapter.this.onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_IS_NULL.getErrorMsg());
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        AMPSLogUtil.d("amps_log_tag", "QMSDK loadNativeAd onAdFailed msg:" + s);
                        // The SDK's message is passed through with the request-failed code.
                        QMNativeAdapter.this.onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorCode(), s);
                    }
                }).
                extraBundle(extraBundle).
                build();

        IMultiAdRequest multiAdRequest =  AiClkAdManager.getInstance().createAdRequest();
        // With no request object, no ad is requested and the failure is reported directly.
        if(multiAdRequest != null){
            multiAdRequest.invokeADV(adParam);
        } else {
            onAdFailed(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorCode(), AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_REQUEST_FAIL.getErrorMsg());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mAdModel != null){
            // Nulling mAdModel makes isValid false and empties any later getNativeListInfo result.
            mAdModel.destroy();
            mAdModel = null;
        }
    }

    @Override
    public List<AMPSNativeAdExpressInfo> getNativeListInfo() {
        // The list is empty when no ad is stored and otherwise holds exactly one entry.
        ArrayList<AMPSNativeAdExpressInfo> ampsNativeAdExpressInfoArrayList = new ArrayList<>();

        if (mAdModel != null) {
            // Outside bidding the price is mAdEcpm; in bidding the SDK's value replaces it, e.g.
            // mAdEcpm 300 with getECPM() 450 gives 450 only when isBidding is set.
            int price = mAdEcpm;

            if (isBidding) {
                price = mAdModel.getECPM();
            }

            // The wrapper receives this adapter and mContext along with the ad and the chosen
            // price.
            AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = new QMNativeAd(mAdModel, this, mContext, price);

            ampsNativeAdExpressInfoArrayList.add(ampsNativeAdExpressInfo);
        }

        return ampsNativeAdExpressInfoArrayList;
    }

    @Override
    public boolean isValid() {
        return mAdModel != null;
    }

    @Override
    public void loadNetworkAd(Context context, AMPSAdapterModel adapterModel, AMPSNativeAdAdapterListener listener) {
        super.loadNetworkAd(context, adapterModel, listener);
        if (isBidding && mAdModel != null) {//C2S 竞价已拿到广告时直接回调加载成功，不再重新请求
            onAdLoad();
            return;
        }

        initSDK();

    }

    @Override
    public void sendLossNotice(AMPSBidResult ampsBidResult) {
        try {
            if (mAdModel != null && ampsBidResult != null) {
                // The price and reason sent come from the auction result, and nothing is sent if
                // either the ad or the result is missing.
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
                // The ad's own ECPM is the win price, so the price in ampsBidResult is not used.
                int winPrice = mAdModel.getECPM();
                QMAdManagerHolder.sendWinNotification(mAdModel, winPrice);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void startBid(Context context, AMPSAdapterModel adapterModel, AMPSAdBiddingListener biddingListener) {
        super.startBid(context, adapterModel, biddingListener);
        // Bidding makes a real request, and its price comes back later through
        // onC2SBiddingSuccess.
        initSDK();
    }

}
