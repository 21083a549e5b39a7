// Stand-in for the ad SDK's device identity interface, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.dev;

public interface IDeviceInterface {
    long getDeveloperTag();

    String getGAID();

    int getDeveloperState();
}
