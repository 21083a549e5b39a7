// Stand-in for the ad SDK's device information, v2 (vendor SDK, not served): reads the platform.
package xyz.calretra.common.v2.dev.info;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtil {
    /** 1 phone, 2 tablet. */
    public static int getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    public static String getDeviceName(Context context) {
        return Build.DEVICE;
    }

    /** 1 = Android. */
    public static int getOS() {
        return 1;
    }

    /** "1" when the device's country is China, else "0". */
    public static String getCountryCode(Context context) {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry()) ? "1" : "0";
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getAndroidRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** Boot time in milliseconds: changes on every reboot. */
    public static String getDeviceUpdateMark() {
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static long getFileMark() {
        return Environment.getDataDirectory().lastModified();
    }

    public static String getHardDisk() {
        return String.valueOf(Environment.getDataDirectory().getTotalSpace());
    }

    public static String getPhysicalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) am.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }
}
