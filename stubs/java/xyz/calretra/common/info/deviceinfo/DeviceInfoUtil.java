// Stand-in for the ad SDK's device helper, v1 (vendor SDK, not served). This platform has no OAID
// provider, so initOaid has nothing to start.
package xyz.calretra.common.info.deviceinfo;

import android.content.Context;

public class DeviceInfoUtil {
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    public static void initOaid(Context context) {
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
