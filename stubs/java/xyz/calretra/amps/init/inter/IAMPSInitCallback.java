// Stand-in for the AMPS ad SDK's init callback (vendor SDK, not served).
package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError ampsError);
}
