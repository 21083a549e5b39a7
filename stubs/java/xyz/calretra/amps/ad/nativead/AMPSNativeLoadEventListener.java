// Stand-in for the AMPS ad SDK's native ad load listener (vendor SDK, not served).
package xyz.calretra.amps.ad.nativead;

import java.util.List;

import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;

public interface AMPSNativeLoadEventListener {
    void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> list);

    void onAmpsAdFailed(AMPSError ampsError);
}
