// Stand-in for the QM ad SDK's loaded ad object (vendor ad SDK, not served).
package com.qumeng.advlib.core;

import android.app.Activity;

import java.util.Map;

public interface IMultiAdObject {
    int getECPM();

    Map<String, Object> getExtraInfo();

    void winNotice(int price);

    void lossNotice(int price, String code, String brand);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void destroy();
}
