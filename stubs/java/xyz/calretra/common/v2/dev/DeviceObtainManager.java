// Stand-in for the ad SDK's device identity manager, v2 (vendor SDK, not served): the SDK id is
// made once per install and kept; there is no Google advertising id here; developer state is the
// platform's "development settings enabled" flag.
package xyz.calretra.common.v2.dev;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.SecureRandom;

public class DeviceObtainManager {
    private static final DeviceObtainManager INSTANCE = new DeviceObtainManager();

    public static DeviceObtainManager getInstance() {
        return INSTANCE;
    }

    public IDeviceInterface getGlobalInstance(Context context) {
        final Context app = context.getApplicationContext();
        return new IDeviceInterface() {
            @Override
            public long getDeveloperTag() {
                SharedPreferences sp = app.getSharedPreferences("calretra_dev", Context.MODE_PRIVATE);
                long tag = sp.getLong("sdk_id", 0L);
                if (tag == 0L) {
                    tag = new SecureRandom().nextLong() & Long.MAX_VALUE;
                    sp.edit().putLong("sdk_id", tag).apply();
                }
                return tag;
            }

            @Override
            public String getGAID() {
                return "";
            }

            @Override
            public int getDeveloperState() {
                return Settings.Global.getInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            }
        };
    }
}
