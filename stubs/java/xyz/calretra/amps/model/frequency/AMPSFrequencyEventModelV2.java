// Stand-in for the AMPS ad SDK's frequency-cap event record, v2 (vendor SDK, not served).
package xyz.calretra.amps.model.frequency;

public class AMPSFrequencyEventModelV2 {
    private String mediationSpaceId;
    private String eventTime;

    public static AMPSFrequencyEventModelV2 fromV1(AMPSFrequencyEventModel v1) {
        AMPSFrequencyEventModelV2 v2 = new AMPSFrequencyEventModelV2();
        v2.mediationSpaceId = v1.getMediationSpaceId();
        v2.eventTime = v1.getEventTime();
        return v2;
    }

    public static AMPSFrequencyEventModel toV1(AMPSFrequencyEventModelV2 v2) {
        AMPSFrequencyEventModel v1 = new AMPSFrequencyEventModel();
        v1.setMediationSpaceId(v2.mediationSpaceId);
        v1.setEventTime(v2.eventTime);
        return v1;
    }
}
