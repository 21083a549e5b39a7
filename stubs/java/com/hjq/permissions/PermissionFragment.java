// Stands in for the hidden request host of the XXPermissions library (com.hjq.permissions), which
// no registry serves: one runtime-permission request through the activity's result registry; the
// platform's answer goes to the callback, a denial through the interceptor.
package com.hjq.permissions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionFragment {

    private static final AtomicInteger sRequestCount = new AtomicInteger();

    private PermissionFragment() {}

    /** activity must be a ComponentActivity, as all the app's screens are. */
    @SuppressWarnings("unchecked")
    public static void launch(Activity activity, ArrayList<String> permissions,
                              IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "hjq.permissions." + sRequestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String permission : permissions) {
                        if (Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                            never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                        }
                    }
                    if (denied.isEmpty()) {
                        callback.onGranted(granted, true);
                    } else {
                        interceptor.deniedPermissionRequest(activity, permissions, denied, never, callback);
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }
}
