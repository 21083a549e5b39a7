// Stand-in for the ad SDK's logger, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.log;

import android.util.Log;

public class SDKLog {
    public static void stack(Throwable t) {
        Log.w("SDKLog", t);
    }
}
