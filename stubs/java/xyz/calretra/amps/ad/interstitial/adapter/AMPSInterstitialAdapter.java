// Stand-in for the AMPS ad SDK's interstitial channel adapter base (vendor SDK, not served).
package xyz.calretra.amps.ad.interstitial.adapter;

import xyz.calretra.amps.base.AMPSBaseAdapter;

public abstract class AMPSInterstitialAdapter extends AMPSBaseAdapter<AMPSInterstitialAdAdapterListener> {
}
