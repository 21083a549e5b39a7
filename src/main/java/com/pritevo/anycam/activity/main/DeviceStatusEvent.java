package com.pritevo.anycam.activity.main;

/**
 * EventBus event: a device's online state changed (see DeviceStatusManager).
 */
public class DeviceStatusEvent {
    public final String gid;
    public final int status;

    public DeviceStatusEvent(String gid, int status) {
        this.gid = gid;
        this.status = status;
    }
}
