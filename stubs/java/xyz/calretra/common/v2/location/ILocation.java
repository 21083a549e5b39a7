// Stand-in for the ad SDK's location value, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.location;

public interface ILocation {
    enum CoordinateType {
        WGS_84
    }

    CoordinateType getCoordinateType();

    double getLatitude();

    long getLocationTimestamp();

    double getLongitude();
}
