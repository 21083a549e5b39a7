package com.pritevo.anycam.utils;

import java.io.File;
import java.util.Locale;

/**
 * Size of a folder on the phone and its display form (the cache sizes in Settings).
 */
public class utilforSize {

	/** Bytes of all files under the folder; 0 when it does not exist. */
	public static long getFolderSize(File file) {
		long size = 0;
		File[] files = file.listFiles();
		if (files == null) {
			return file.isFile() ? file.length() : 0;
		}
		for (File f : files) {
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		}
		return size;
	}

	/** e.g. "0KB", "512.00KB", "1.50MB", "2.00GB". */
	public static String getFormatSize(double size) {
		double kb = size / 1024;
		if (kb < 1) {
			return "0KB";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			return String.format(Locale.US, "%.2fKB", kb);
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return String.format(Locale.US, "%.2fMB", mb);
		}
		return String.format(Locale.US, "%.2fGB", gb);
	}
}
