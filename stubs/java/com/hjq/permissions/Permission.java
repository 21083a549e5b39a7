// Stands in for the permission names of the XXPermissions library (com.hjq.permissions), which no
// registry serves.
package com.hjq.permissions;

public final class Permission {

    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    private Permission() {}
}
