// Stand-in for com.allen.android.lib.rom.RomUtils (a ROM helper of unknown origin; no registry
// serves it): tells the phone maker's ROM from android.os.Build and opens the settings screens
// where the app's permissions are granted.
package com.allen.android.lib.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public class RomUtils {

    static boolean isMaker(String... names) {
        String build = (Build.MANUFACTURER + " " + Build.BRAND + " " + Build.DISPLAY).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (build.contains(name)) return true;
        }
        return false;
    }

    static void open(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean checkIsMeizuRom() {
        return isMaker("meizu", "flyme");
    }

    public static boolean checkIsVivoRom() {
        return isMaker("vivo");
    }

    public static boolean checkIsOppoRom() {
        return isMaker("oppo");
    }

    public static boolean checkIsHuaweiRom() {
        return isMaker("huawei", "honor");
    }

    public static boolean checkIsSamsunRom() {
        return isMaker("samsung");
    }

    public static boolean checkIsMiuiRom() {
        return isMaker("xiaomi", "redmi");
    }

    /** Opens the app's details page in the system settings. */
    public static void getAppDetailSettingIntent(Context context) {
        open(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    /** Opens the system page that lets the app draw over other apps. */
    public static void commonROMPermissionApplyInternal(Context context) throws Exception {
        open(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }
}
