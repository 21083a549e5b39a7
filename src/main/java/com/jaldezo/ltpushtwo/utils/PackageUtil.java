/*
 * Reads configuration from the app's own manifest at run time with one static lookup and no stored
 * state.
 */
package com.jaldezo.ltpushtwo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PackageUtil {

    /**
     * 读取 AndroidManifest.xml 中 application 节点下的 meta-data，没有该项时返回 defaultValue
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the application declares no meta-data, and a missing key also
            // gives null; String.valueOf turns a number into text, so 10 gives "10".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the error is logged and the method falls
            // through to defaultValue.
            e.printStackTrace();
        }
        return defaultValue;
    }
}
