/*
 * Wraps the win and loss calls on a loaded IMultiAdObject so that each QM adapter reports an
 * auction result the same way. Both helpers catch any exception, so a failed notice never reaches
 * the adapter that called it.
 */
package xyz.calretra.amps.adapter.qm;

import com.qumeng.advlib.core.IMultiAdObject;

import xyz.calretra.amps.tool.AMPSLogUtil;

/**
 * QM SDK 竞价结果通知
 */
public class QMAdManagerHolder {

    /**
     * 发送胜出通知，价格为 0 时使用广告自身的 ECPM
     */
    public static void sendWinNotification(IMultiAdObject adModel, int myBiddingPrice){
        if (adModel == null){
            return;
        }
        try{
            // A zero price falls back to the ad's own value, e.g. passing 0 for an ad whose
            // getECPM() is 500 sends winNotice(500).
            if(myBiddingPrice == 0){
                myBiddingPrice = adModel.getECPM();
            }
            adModel.winNotice(myBiddingPrice);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 发送竞败通知
     */
    public static void sendLossNotification(IMultiAdObject adModel, int winBiddingPrice ,int lossNoticeCode){
        try{
            if(adModel != null) {
                AMPSLogUtil.d("amps_log_tag", "QMSDK sendLossNotification reason:" + lossNoticeCode);
                // Reason 1 sends code "101", reason 3 sends "104", and any other reason sends
                // "other"; the last argument is "other" every time.
                switch (lossNoticeCode) {
                    case 1:
                        adModel.lossNotice(winBiddingPrice, "101","other");
                        break;
                    case 3:
                        adModel.lossNotice(winBiddingPrice, "104","other");
                        break;
                    default:
                        adModel.lossNotice(winBiddingPrice, "other","other");
                        break;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
