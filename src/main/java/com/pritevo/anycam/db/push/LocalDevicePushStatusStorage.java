/*
 * Stores a String-to-Boolean push-status map as one Java-serialized HashMap file in the app's
 * files directory. Loads and saves run on PushStatusExecPool's single thread, so they execute in
 * call order, and results reach the callback on the main thread. Errors are logged and reported as
 * an empty map or false.
 */
package com.pritevo.anycam.db.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pritevo.anycam.GlnkApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class LocalDevicePushStatusStorage {
    private static final String TAG = "PushStatusStorage";
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    // 存储路径：应用沙盒目录（/data/data/包名/files/push_status/）
    private static final String STORAGE_DIR = getAppContext().getFilesDir() + "/push_status/";
    // 存储文件名（序列化的HashMap）
    private static final String PUSH_MAP_FILE = "local_device_push_status.ser";


    public interface OnStorageCallback<T> {
        void onResult(T result);
    }

    /**
     * Called from the STORAGE_DIR initializer, so the first use of this class needs
     * GlnkApplication.getApp() to already return the application.
     */
    private static Context getAppContext() {
        return GlnkApplication.getApp().getApplicationContext();
    }

    /**
     * 初始化存储目录（首次使用时自动创建）
     */
    private static void initDir() {
        // If the directory cannot be created, opening the file later throws, and load and save
        // report that as an empty map or false.
        File dir = new File(STORAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 获取存储文件路径
     */
    private static String getStorageFilePath() {
        initDir();
        return STORAGE_DIR + PUSH_MAP_FILE;
    }

    public static void loadPushStatusMap(final OnStorageCallback<HashMap<String, Boolean>> callback) {
        if (callback == null) {
            Log.w(TAG, "loadPushStatusMap: callback is null");
            return;
        }

        PushStatusExecPool.getInstance().execute(() -> {
            // The AtomicReference is a mutable holder the lambda can capture. It starts as an
            // empty map, so a missing or empty file yields an empty result.
            AtomicReference<HashMap<String, Boolean>> resultRef = new AtomicReference<>(new HashMap<>());

            try {
                File file = new File(getStorageFilePath());
                if (file.exists() && file.length() > 0) {
                    try (FileInputStream fis = new FileInputStream(file);
                         ObjectInputStream ois = new ObjectInputStream(fis)) {
                        Object obj = ois.readObject();
                        // Any object other than a HashMap is ignored and the empty map is kept.
                        // The cast does not check the entry types.
                        if (obj instanceof HashMap) {
                            resultRef.set((HashMap<String, Boolean>) obj);
                        }
                    }
                }
                Log.d(TAG, "读取PushStatus成功，设备数量：" + resultRef.get().size());
            } catch (Exception e) {
                Log.e(TAG, "读取PushStatus失败", e);
                resultRef.set(new HashMap<>()); // 确保返回空Map
            }

            // 主线程回调
            MAIN_HANDLER.post(() -> callback.onResult(resultRef.get()));
        });
    }

    public static void savePushStatusMap(final HashMap<String, Boolean> pushMap,
                                         final OnStorageCallback<Boolean> callback) {
        // A null callback skips the save itself, not just the notification.
        if (callback == null) {
            Log.w(TAG, "savePushStatusMap: callback is null");
            return;
        }

        // A null map is reported as false, still on the main thread, without touching the file.
        if (pushMap == null) {
            MAIN_HANDLER.post(() -> callback.onResult(false));
            return;
        }

        PushStatusExecPool.getInstance().execute(() -> {
            AtomicBoolean resultRef = new AtomicBoolean(false);

            try {
                File file = new File(getStorageFilePath());
                // FileOutputStream truncates the file, so each save replaces the whole stored map
                // instead of merging with it.
                try (FileOutputStream fos = new FileOutputStream(file);
                     ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                    oos.writeObject(pushMap);
                    oos.flush();
                }
                resultRef.set(true);
                Log.d(TAG, "保存PushStatus成功，设备数量：" + pushMap.size());
            } catch (Exception e) {
                Log.e(TAG, "保存PushStatus失败", e);
            }

            // 主线程回调
            MAIN_HANDLER.post(() -> callback.onResult(resultRef.get()));
        });
    }
}
