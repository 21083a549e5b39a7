// Stand-in for the AMPS ad SDK's reward video channel adapter base (vendor SDK, not served).
package xyz.calretra.amps.ad.reward.adapter;

import java.util.Map;

import xyz.calretra.amps.base.AMPSBaseAdapter;

public abstract class AMPSRewardAdapter extends AMPSBaseAdapter<AMPSRewardVideoAdAdapterListener> {
    protected void onRewardArrived(boolean rewardVerify, int rewardType, Map<String, Object> extra) {
        if (mListener != null) mListener.onRewardArrived(rewardVerify, rewardType, extra);
    }

    protected void onVideoComplete() {
        if (mListener != null) mListener.onVideoComplete();
    }
}
