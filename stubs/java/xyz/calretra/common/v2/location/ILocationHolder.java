// Stand-in for the ad SDK's location holder interface, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.location;

public interface ILocationHolder {
    ILocation getLastKnownLocation(boolean update);

    void limitLocationUpdateApproach(boolean useCriteria);

    void limitLocationUpdateFrequency(boolean limit);

    void setLocalLocation(ILocation location);

    void setLocationUpdateFrequency(long interval);

    void updatePermissionGranted();
}
