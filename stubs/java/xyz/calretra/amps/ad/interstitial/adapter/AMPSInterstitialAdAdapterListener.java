// Stand-in for the AMPS ad SDK's interstitial adapter listener (vendor SDK, not served).
package xyz.calretra.amps.ad.interstitial.adapter;

import xyz.calretra.amps.base.AMPSAdapterListener;

public interface AMPSInterstitialAdAdapterListener extends AMPSAdapterListener {
}
