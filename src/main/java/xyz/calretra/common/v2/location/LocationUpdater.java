/*
 * Returns a device location, either a value handed in through setLocalLocation or the last known
 * fix read from the system LocationManager. Only getLastKnownLocation(true) queries the system,
 * and only after updatePermissionGranted has been called, a fine or coarse permission is held and
 * any frequency limit has passed. The system fix is cached once found. limitLocationUpdateApproach
 * picks whether one Criteria-chosen provider or all enabled providers are read.
 */
package xyz.calretra.common.v2.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.calretra.common.v2.dev.info.PermissionUtil;
import xyz.calretra.common.v2.persistent.sp.CommonSpHelper;

class LocationUpdater implements ILocationHolder {

    private final Context mContext;
    private final String mApiKey;

    /**
     * The stored timestamp under this file and key is read by canRequestLocationUpdate; a missing
     * entry reads as 0.
     */
    private final String SP_FILE_LOCATION = "scope_loc", SP_KEY_LAST = "loc_last";

    /**
     * 主动更新位置信息的权限，默认未通过
     */
    private boolean mUpdatePermissionGranted = false;

    /**
     * Fallback returned whenever no update is asked for or no system fix is obtained.
     */
    private ILocation mLocalLocation;

    /**
     * Set on the first call to getBestLastKnownLocation, so every later call to it skips the
     * system and returns null.
     */
    private boolean hasInvokeBest = false;

    /**
     * 位置信息更新，最终通过系统获取的信息对象
     */
    private ILocation mUpdateLocation;

    /**
     * 位置信息更新频率，单位毫秒
     */
    private long mUpdateFrequency = 0L;
    /**
     * 更新方式，true：Criteria快速方式，false：全局排序最近一次方式
     */
    private boolean mApproachLimit = false, mUpdateFrequencyLimit = false;

    LocationUpdater(Context context, String apiKey) {
        // The application context is kept so that this long-lived holder does not pin an Activity.
        mContext = context.getApplicationContext();
        mApiKey = apiKey;
    }

    private boolean canRequestLocationUpdate() {
        if (mUpdateFrequencyLimit) {
            long lastTimeStamp = CommonSpHelper.getLong(mContext, SP_FILE_LOCATION, SP_KEY_LAST, 0L);
            // With the default 0, any current clock time exceeds a 24 h limit of 86,400,000 ms, so
            // the first check passes.
            return System.currentTimeMillis() - lastTimeStamp > mUpdateFrequency;
        }
        return true;
    }

    private ILocation getBestLastKnownLocation(LocationManager locationManager) {
        Location location = null;
        if (!hasInvokeBest) {
            hasInvokeBest = true;
            // The second argument limits the choice to enabled providers; an empty or null result
            // falls back to the GPS or network provider, picked by the permission held.
            String provider = locationManager.getBestProvider(new Criteria(), true);
            if (!TextUtils.isEmpty(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            } else {
                if (isFineLocationPermissionGranted()) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                } else if (isCoarseLocationPermissionGranted()) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        }
        if (location != null) {
            return new LastKnownLocation(location);
        }
        return null;
    }

    private ILocation getProvidersLastKnownLocation(LocationManager locationManager) {
        List<String> providers = locationManager.getProviders(true);
        List<Location> locationList = new ArrayList<>();
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) locationList.add(location);
        }
        if (!locationList.isEmpty()) {
            // Newest first: fixes with times 1000 and 2000 sort as 2000, 1000, so index 0 is the
            // most recent.
            Collections.sort(locationList, (o1, o2) -> Long.compare(o2.getTime(), o1.getTime()));
            Location location = locationList.get(0);
            return new LastKnownLocation(location);
        }
        return null;
    }

    private ILocation invokeUpdateLocation(LocationManager locationManager) {
        if (mApproachLimit) {
            return getBestLastKnownLocation(locationManager);
        } else {
            return getProvidersLastKnownLocation(locationManager);
        }
    }

    private boolean isCoarseLocationPermissionGranted() {
        return PermissionUtil.isPermissionGranted(mContext, "android.permission.ACCESS_COARSE_LOCATION");
    }

    private boolean isFineLocationPermissionGranted() {
        return PermissionUtil.isPermissionGranted(mContext, "android.permission.ACCESS_FINE_LOCATION");
    }

    private boolean isPermissionGranted() {
        if (mContext != null) {
            return isFineLocationPermissionGranted() || isCoarseLocationPermissionGranted();
        }
        return false;
    }

    @Override
    public ILocation getLastKnownLocation(boolean update) {
        if (!update) return mLocalLocation;
        // 不在更新位置信息频率限制内，注意：这里更新的位置信息，非定时更新。只有通过接口获取位置信息才会更新。
        if (mUpdatePermissionGranted && isPermissionGranted() && canRequestLocationUpdate()) {
            // A found fix is cached and reused on every later update call regardless of its age; a
            // null result leaves the system to be queried again next time.
            if (mUpdateLocation == null) {
                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    mUpdateLocation = invokeUpdateLocation(locationManager);
                    CommonSpHelper.putLong(mContext, SP_FILE_LOCATION, SP_KEY_LAST, System.currentTimeMillis());
                }
            }
            if (mUpdateLocation != null) return mUpdateLocation;
        }
        return mLocalLocation;
    }

    @Override
    public void limitLocationUpdateApproach(boolean useCriteria) {
        mApproachLimit = useCriteria;
    }

    @Override
    public void limitLocationUpdateFrequency(boolean limit) {
        mUpdateFrequencyLimit = limit;
        // Turning the limit on always resets the interval to 24 h, so setLocationUpdateFrequency
        // must be called afterwards for a custom interval to survive; turning it off leaves the
        // interval unused.
        if (mUpdateFrequencyLimit) {
            mUpdateFrequency = 24 * 60 * 60 * 1000L;
        }
    }

    @Override
    public void setLocalLocation(ILocation location) {
        mLocalLocation = location;
    }

    @Override
    public void setLocationUpdateFrequency(long interval) {
        // Negative becomes 0, so any elapsed time passes the limit; 0 selects the 24 h default;
        // positive values are taken as milliseconds.
        if (interval < 0) {
            mUpdateFrequency = 0L;
        } else if (interval > 0) {
            mUpdateFrequency = interval;
        } else {
            mUpdateFrequency = 24 * 60 * 60 * 1000L;
        }
    }

    @Override
    public void updatePermissionGranted() {
        mUpdatePermissionGranted = true;
    }

    private static class LastKnownLocation implements ILocation {
        private final Location mLastKnownLocation;

        @Override
        public CoordinateType getCoordinateType() {
            // Android Location coordinates are WGS 84, so no conversion is applied.
            return CoordinateType.WGS_84;
        }

        @Override
        public double getLatitude() {
            return mLastKnownLocation.getLatitude();
        }

        @Override
        public long getLocationTimestamp() {
            return mLastKnownLocation.getTime();
        }

        @Override
        public double getLongitude() {
            return mLastKnownLocation.getLongitude();
        }

        private LastKnownLocation(Location location) {
            mLastKnownLocation = location;
        }
    }

}
