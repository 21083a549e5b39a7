// Stand-in for the AMPS ad SDK's reward adapter listener (vendor SDK, not served).
package xyz.calretra.amps.ad.reward.adapter;

import xyz.calretra.amps.base.AMPSAdapterListener;

public interface AMPSRewardVideoAdAdapterListener extends AMPSAdapterListener {
    void onRewardArrived(boolean rewardVerify, int rewardType, java.util.Map<String, Object> extra);

    void onVideoComplete();
}
