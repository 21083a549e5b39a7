// Stand-in for the AMPS ad SDK's per-channel adapter model (vendor SDK, not served).
package xyz.calretra.amps.model;

public class AMPSAdapterModel {
    private final String spaceId;
    private final int ecpm;

    public AMPSAdapterModel(String spaceId, int ecpm) {
        this.spaceId = spaceId;
        this.ecpm = ecpm;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public int getEcpm() {
        return ecpm;
    }
}
