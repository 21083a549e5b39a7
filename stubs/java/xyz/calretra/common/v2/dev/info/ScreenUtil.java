// Stand-in for the ad SDK's screen helper, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.dev.info;

import android.content.Context;

public class ScreenUtil {
    public static int getDensityDpi(Context c) { return c.getResources().getDisplayMetrics().densityDpi; }
    public static float getDensity(Context c) { return c.getResources().getDisplayMetrics().density; }
    public static int getScreenWidth(Context c) { return c.getResources().getDisplayMetrics().widthPixels; }
    public static int getScreenHeight(Context c) { return c.getResources().getDisplayMetrics().heightPixels; }
}
