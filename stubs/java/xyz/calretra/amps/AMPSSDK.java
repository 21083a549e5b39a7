// Stand-in for the AMPS ad SDK's entry class (vendor SDK, not served): init keeps the config and
// reports success; every ad request made afterwards answers "no ad".
package xyz.calretra.amps;

import android.content.Context;

import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.manager.AMPSSDKManager;

public class AMPSSDK {
    private static AMPSInitConfig sInitConfig;
    private static volatile boolean sInit;

    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        sInitConfig = config;
        AMPSSDKManager.getInstance().setContext(context);
        sInit = true;
        if (callback != null) {
            callback.successCallback();
        }
    }

    public static boolean isInit() {
        return sInit;
    }

    public static Context getContext() {
        return AMPSSDKManager.getInstance().getContext();
    }

    public static AMPSInitConfig getInitConfig() {
        return sInitConfig != null ? sInitConfig : new AMPSInitConfig.Builder().build();
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
