/*
 * Static helpers for the system language, a saved language choice and a device token string.
 */
package com.pritevo.anycam.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritevo.anycam.api.UUID.DeviceUuidFactory;

import java.util.Locale;
import java.util.UUID;

/**
 * 获取系统语言、设备标识等手机相关的信息
 */
public class PhoneInfoUtils {
    public static String getSystemLanuage() { // 获取当前系统语言
        return Locale.getDefault().getLanguage();
    }
    public static String getLanguageType(Context context) {
        SharedPreferences share = context.getSharedPreferences("share_file", Context.MODE_PRIVATE);
        // Falls back to "2" when no language key is stored in the private share_file preferences.
        return  share.getString("language","2");
    }

    public static String getPhoneToken(Context context) {
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context);
        UUID deviceUuid = deviceUuidFactory.getDeviceUuid();
        // The token is ne3c/ followed by the UUID text from DeviceUuidFactory.
        return  "ne3c/"+ deviceUuid.toString();
    }

}
