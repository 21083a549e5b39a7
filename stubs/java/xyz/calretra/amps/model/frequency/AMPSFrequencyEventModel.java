// Stand-in for the AMPS ad SDK's frequency-cap event record, v1 (vendor SDK, not served).
package xyz.calretra.amps.model.frequency;

public class AMPSFrequencyEventModel {
    private String mediationSpaceId;
    private String eventTime;

    public String getMediationSpaceId() { return mediationSpaceId; }
    public void setMediationSpaceId(String id) { mediationSpaceId = id; }
    public String getEventTime() { return eventTime; }
    public void setEventTime(String time) { eventTime = time; }
}
