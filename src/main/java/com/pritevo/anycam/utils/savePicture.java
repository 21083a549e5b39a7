/*
 * Saves bitmaps as JPEG files under the app's internal files directory. saveBitmaptoJpgLocal
 * writes the current user's head picture on the calling thread at full quality.
 * saveBitmaptoJpgLocal2 runs on a shared thread pool: it puts the bitmap for a gid into the memory
 * and file caches under a key made from its path, writes a low-quality JPEG to disk, and records
 * the outcome in Constants.updatepic.
 */
package com.pritevo.anycam.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.pritevo.anycam.Constants;
import com.pritevo.anycam.utils.image.BitMapLruCacheHelper;
import com.pritevo.anycam.utils.image.FileCacheUtils;
import com.pritevo.anycam.utils.threadpool.MyThreadPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class savePicture {

	private static final String TAG = "savePicture";

	/**
	 * Writes the bitmap as a full-quality JPEG to files/jaldezo/head/<Constants.userName>.jpg,
	 * replacing any earlier picture for that user. Errors are only printed.
	 */
	public static void saveBitmaptoJpgLocal(Bitmap bitmap, Context context) {


		File file = new File(context.getFilesDir().toString() + "/jaldezo/head/");
		// The result of mkdirs is ignored; if the directory cannot be made, opening the stream
		// throws FileNotFoundException, which is printed.
		file.mkdirs();
		String fileName = context.getFilesDir().toString() + "/jaldezo/head/"+ Constants.userName + ".jpg";

		FileOutputStream fileOutStream = null;
		try {
			fileOutStream = new FileOutputStream(fileName);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally {
			if (fileOutStream != null) {
				try {
					fileOutStream.flush();
					fileOutStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns at once; the caches, file and Constants.updatepic change later on a pool thread, so
	 * readers of the flag must allow for that delay.
	 */
	public static void saveBitmaptoJpgLocal2(final Bitmap mBitmap,final String gid ,final Activity context) {
		MyThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {

                File file = new File(context.getFilesDir().toString() + Constants.JALDEZO_LASTPICTURE);
                file.mkdirs();

                // The constant is joined directly to gid, so the file lands inside the directory
                // made above only if the constant ends with a separator.
                String fileName = context.getFilesDir().toString() + Constants.JALDEZO_LASTPICTURE+ gid  + ".jpg";
                // The cache key is the path with every non-word character removed, so "/a/b-1.jpg"
                // becomes "ab1jpg"; removing and then adding makes the memory cache hold this new
                // bitmap under that key.
                BitMapLruCacheHelper.getInstance().removeBitmapFromMenCache(fileName.replaceAll("[^\\w]", ""));
                BitMapLruCacheHelper.getInstance().addBitmapToMemCache(fileName.replaceAll("[^\\w]", ""), mBitmap);
				FileCacheUtils fileCache = new FileCacheUtils(context);
				fileCache.addBitmapToFile(fileName.replaceAll("[^\\w]", ""), mBitmap);
                FileOutputStream fileOutStream = null;
                try {
                    fileOutStream = new FileOutputStream(fileName);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 25, fileOutStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Constants.updatepic = false;
                } finally {
                    if (fileOutStream != null) {
                        try {
                            fileOutStream.flush();
                            fileOutStream.close();
                            // The flag becomes true only after the stream has been flushed and
                            // closed; when opening fails the stream stays null, and the catch has
                            // already set it false.
                            Constants.updatepic = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            Constants.updatepic = false;
                        }
                    }
                }

            }
		});
	}

}
