// Stands in for the result callback of the XXPermissions library (com.hjq.permissions), which no
// registry serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    /** never: at least one was denied with "don't ask again", so asking again shows nothing. */
    default void onDenied(List<String> permissions, boolean never) {}
}
