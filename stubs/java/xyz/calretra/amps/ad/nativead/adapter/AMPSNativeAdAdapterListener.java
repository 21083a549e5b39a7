// Stand-in for the AMPS ad SDK's nativead adapter listener (vendor SDK, not served).
package xyz.calretra.amps.ad.nativead.adapter;

import xyz.calretra.amps.base.AMPSAdapterListener;

public interface AMPSNativeAdAdapterListener extends AMPSAdapterListener {
}
