// Stand-in for the AMPS ad SDK's bidding result (vendor SDK, not served).
package xyz.calretra.amps.base;

public class AMPSBidResult {
    private final int ecpm;
    private final int reason;

    public AMPSBidResult(int ecpm, int reason) {
        this.ecpm = ecpm;
        this.reason = reason;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getReason() {
        return reason;
    }
}
