package com.pritevo.anycam.utils.oss;

import com.pritevo.anycam.GlnkApplication;

/**
 * Where the pictures of the cruise (preset) points are kept; DeviceCrusieSave writes them there,
 * one folder per device.
 */
public class CruiseImageUtils {

    public static String getLocalFileDicPath() {
        return GlnkApplication.getApp().getFilesDir() + "/jaldezo/ScanPoint";
    }
}
