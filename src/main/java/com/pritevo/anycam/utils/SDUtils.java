/*
 * Both public methods feed save with the gallery collection, folder and MIME type for their kind:
 * JPEG for images and MP4 for videos, whatever the file holds. save makes an entry in MediaStore,
 * streams the file into it, and removes the entry and rethrows when copying fails.
 */
package com.pritevo.anycam.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a snapshot or recording of the app into the phone's gallery (Pictures / Movies).
 */
public class SDUtils {

	public static void saveImage(Context context, String filePath, String name) throws IOException {
		save(context, filePath, name, "image/jpeg", Environment.DIRECTORY_PICTURES,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	public static void saveVideo(Context context, String filePath, String name) throws IOException {
		save(context, filePath, name, "video/mp4", Environment.DIRECTORY_MOVIES,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
	}

	private static void save(Context context, String filePath, String name, String mimeType, String folder,
			Uri collection) throws IOException {
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
		// RELATIVE_PATH is a MediaStore column from Android 10 on; it puts the file under Pictures
		// or Movies.
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
		Uri uri = resolver.insert(collection, values);
		if (uri == null) {
			throw new IOException("gallery refused " + name);
		}
		// A missing source file fails here too, after the entry exists, so the catch below removes
		// it.
		try (InputStream in = new FileInputStream(filePath); OutputStream out = resolver.openOutputStream(uri)) {
			if (out == null) {
				throw new IOException("cannot write " + uri);
			}
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at end of file, which stops the loop.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			// Removes the half-written or empty gallery entry before the error reaches the caller.
			resolver.delete(uri, null, null);
			throw e;
		}
	}
}
