// Stand-in for the AMPS ad SDK's native channel adapter base (vendor SDK, not served).
package xyz.calretra.amps.ad.nativead.adapter;

import java.util.List;

import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.base.AMPSBaseAdapter;

public abstract class AMPSNativeAdapter extends AMPSBaseAdapter<AMPSNativeAdAdapterListener> {
    public abstract List<AMPSNativeAdExpressInfo> getNativeListInfo();
}
