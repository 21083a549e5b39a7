package com.pritevo.anycam.utils.storageMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.pritevo.anycam.utils.ULog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Where the phone keeps what the players make, under the app's storage folder: snapshots
 * ("Snapshot"), recordings ("Record") with a cover picture each ("RecordCover"), and each device's
 * last picture shown in the device list ("Thumbnail"). The Local tab lists Snapshot and Record.
 */
public class StoragePathManager {
    private static final String TAG = "StoragePathManager";
    /** Kinds of picture for save(). */
    private static final int SNAPSHOT = 0, THUMBNAIL = 1, RECORD_COVER = 2;
    /** Recording under way per device, for its cover picture. */
    private static final Map<String, String> lastRecord = new HashMap<String, String>();

    private static File dir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static String getSearchImgPath(Context context) {
        return dir(context, "Snapshot").getAbsolutePath();
    }

    public static String getSearchVideoPath(Context context) {
        return dir(context, "Record").getAbsolutePath();
    }

    /** Path, without extension, of a new recording of the device. */
    public static String getRecordPath(Context context, String gid) {
        String path = new File(dir(context, "Record"), gid + "_" + now()).getAbsolutePath();
        lastRecord.put(gid, path);
        return path;
    }

    /** The device's last picture (gid in lower case, as the list asks for it). */
    public static String getImgRebackPath(Context context, String gid) {
        return new File(dir(context, "Thumbnail"), gid + ".jpg").getAbsolutePath();
    }

    /**
     * @param kind 0 snapshot, 1 the device's list picture, 2 cover of the recording just started
     */
    public static void save(Context context, Bitmap bitmap, String gid, int kind) {
        File file;
        if (kind == THUMBNAIL) {
            file = new File(getImgRebackPath(context, gid.toLowerCase()));
        } else if (kind == RECORD_COVER && lastRecord.containsKey(gid)) {
            file = new File(dir(context, "RecordCover"), new File(lastRecord.get(gid)).getName() + ".jpg");
        } else {
            file = new File(dir(context, "Snapshot"), gid + "_" + now() + ".jpg");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ULog.w(TAG, "save " + file + ": " + e);
        }
    }

    /** The recording's cover picture, or else its first frame; null when there is neither. */
    public static Bitmap getBitmapFromRecord(String path) {
        File record = new File(path);
        String name = record.getName();
        int dot = name.lastIndexOf('.');
        File cover = new File(new File(record.getParentFile().getParentFile(), "RecordCover"),
                (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        if (cover.exists()) {
            return BitmapFactory.decodeFile(cover.getAbsolutePath());
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                ULog.w(TAG, "release " + e);
            }
        }
    }
}
