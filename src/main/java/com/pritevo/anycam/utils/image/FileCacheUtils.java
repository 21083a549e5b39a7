/*
 * Writes pictures as JPEG files, at quality 80, into an images folder under the app's cache
 * directory, with one file per key.
 */
package com.pritevo.anycam.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.pritevo.anycam.utils.ULog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Disk cache of pictures in the app's cache folder ("images"), one file per key.
 */
public class FileCacheUtils {
    private static final String TAG = "FileCacheUtils";
    private final File dir;

    public FileCacheUtils(Context context) {
        dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
    }

    public void addBitmapToFile(String key, Bitmap bitmap) {
        // The key is used as the file name unchanged, so a key with a path separator points into a
        // subfolder; failures are only logged and the caller is not told.
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            ULog.w(TAG, "addBitmapToFile " + key + ": " + e);
        }
    }
}
