// Stand-in for the Getui statistics SDK's settings (vendor SDK, not served).
package com.getui.gs.ias.core;

public class GsConfig {
    private static volatile String sInstallChannel;

    public static void setInstallChannel(String channel) {
        sInstallChannel = channel;
    }
}
