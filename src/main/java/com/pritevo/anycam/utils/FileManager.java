package com.pritevo.anycam.utils;

import android.os.Environment;
import android.os.StatFs;

import com.pritevo.anycam.GlnkApplication;

import java.io.File;

/**
 * The app's folder on the phone's shared storage and a free-space check for downloads.
 */
public class FileManager {

	/** The app's folder on external storage, or its private files folder when there is none. */
	public static String getProjectPath() {
		File dir = GlnkApplication.getApp().getExternalFilesDir(null);
		if (dir == null) {
			dir = GlnkApplication.getApp().getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * @param sizeMB space needed, in MB
	 * @return 0 when there is room, -1 when no external storage is mounted, -2 when it is too full
	 */
	public static int CheckSDCardAvailable(int sizeMB) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return -1;
		}
		StatFs stat = new StatFs(getProjectPath());
		long freeMB = stat.getAvailableBytes() / (1024 * 1024);
		return freeMB < sizeMB ? -2 : 0;
	}
}
