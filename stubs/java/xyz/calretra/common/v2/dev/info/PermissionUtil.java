// Stand-in for the ad SDK's permission helper, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.dev.info;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {
    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
