package com.pritevo.anycam.utils.bluf.response;

/** The camera's Wi-Fi state report: its mode and whether its station link is up. */
public class BlufiStatusResponse {
    private final int opMode;
    private final int staConnectionStatus;

    public BlufiStatusResponse(int opMode, int staConnectionStatus) {
        this.opMode = opMode;
        this.staConnectionStatus = staConnectionStatus;
    }

    public int getOpMode() {
        return opMode;
    }

    /** 0 joined the network, other values not (yet). */
    public int getStaConnectionStatus() {
        return staConnectionStatus;
    }
}
