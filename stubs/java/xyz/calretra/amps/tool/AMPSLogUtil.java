// Stand-in for the AMPS ad SDK's logger (vendor SDK, not served).
package xyz.calretra.amps.tool;

import android.util.Log;

public class AMPSLogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
