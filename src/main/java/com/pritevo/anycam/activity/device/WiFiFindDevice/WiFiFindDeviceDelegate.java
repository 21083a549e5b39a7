/*
 * Callbacks WiFiFindDevice uses to report its search phases and timeout.
 */
package com.pritevo.anycam.activity.device.WiFiFindDevice;

public interface WiFiFindDeviceDelegate {
    void fristSearchFinsih();

    void searchNewDevice(String gid);

    void timeout();
}
