// Stand-in for the QM ad SDK's request parameters and listeners (vendor ad SDK, not served).
package com.qumeng.advlib.core;

import android.os.Bundle;

/**
 * Carries one ad request from its builder to AiClkAdManager, which reads the slot id and load
 * listener and reports a failure to that listener.
 */
public class AdRequestParam {
    private final String adslotID;
    private final int adType;
    private final ADLoadListener adLoadListener;
    private final Bundle extraBundle;

    private AdRequestParam(Builder b) {
        adslotID = b.adslotID;
        adType = b.adType;
        adLoadListener = b.adLoadListener;
        extraBundle = b.extraBundle;
    }

    public String getAdslotID() { return adslotID; }
    public ADLoadListener getAdLoadListener() { return adLoadListener; }

    public static class Builder {
        private String adslotID;
        private int adType;
        private ADLoadListener adLoadListener;
        private Bundle extraBundle;

        public Builder adslotID(String id) { adslotID = id; return this; }
        public Builder adType(int type) { adType = type; return this; }
        public Builder adLoadListener(ADLoadListener l) { adLoadListener = l; return this; }
        public Builder extraBundle(Bundle b) { extraBundle = b; return this; }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject adObject);

        void onAdFailed(String msg);
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose(Bundle bundle);

        void onAdFailed(String msg);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);

        void onReward(Bundle bundle);

        void onSkippedVideo(Bundle bundle);
    }
}
