/*
 * Persists a map of string keys to Boolean flags as one Java-serialized file under the app's files
 * directory. Loading and saving are queued on PushStatusExecPool's executor, so neither touches
 * the disk on the caller's thread. Each result is posted back to the main looper through the
 * shared handler. STORAGE_DIR is computed when the class loads, so GlnkApplication must already be
 * set up before either method is first called.
 */
package com.pritevo.anycam.db.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pritevo.anycam.GlnkApplication;
import com.pritevo.anycam.db.push.PushStatusExecPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 云存储状态存储类
 */
public class CloudStatusStorage {
    private static final String TAG = "CloudStatusStorage";
    private static final String CLOUD_MAP_FILE = "device_cloud_status.ser"; // 云存储状态文件名

    /**
     * Used during static initialization, so a failure here makes the whole class fail to load.
     */
    private static Context getAppContext() {
        return GlnkApplication.getApp().getApplicationContext();
    }

    // 主线程回调Handler
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    // 存储路径
    private static final String STORAGE_DIR = getAppContext().getFilesDir() + "/cloud_status/";

    // 回调接口
    public interface OnStorageCallback<T> {
        void onResult(T result);
    }

    // 初始化存储目录
    private static void initDir() {
        File dir = new File(STORAGE_DIR);
        // The mkdirs result is ignored; if the directory cannot be made, opening the file later
        // throws and the caller gets the failure result.
        if (!dir.exists()) dir.mkdirs();
    }

    // 获取文件完整路径
    private static String getStorageFilePath() {
        initDir();
        return STORAGE_DIR + CLOUD_MAP_FILE;
    }

    /**
     * 读取云存储状态HashMap（异步，主线程回调）
     * @param callback 结果回调（主线程执行）
     */
    public static void loadCloudStatusMap(OnStorageCallback<HashMap<String, Boolean>> callback) {
        if (callback == null) {
            Log.w(TAG, "loadCloudStatusMap: callback is null");
            return;
        }
        PushStatusExecPool.getInstance().execute(() -> {
            // Starts as an empty map, so a missing or zero-length file yields an empty map instead
            // of null.
            AtomicReference<HashMap<String, Boolean>> resultRef = new AtomicReference<>(new HashMap<>());
            try {
                File file = new File(getStorageFilePath());
                // A zero-length file is skipped, since ObjectInputStream would throw on the
                // missing stream header.
                if (file.exists() && file.length() > 0) {
                    try (FileInputStream fis = new FileInputStream(file);
                         ObjectInputStream ois = new ObjectInputStream(fis)) {
                        Object obj = ois.readObject();
                        // Only the container type is checked; keys and values are cast unchecked,
                        // and any other object leaves the empty map in place.
                        if (obj instanceof HashMap) {
                            resultRef.set((HashMap<String, Boolean>) obj);
                        }
                    }
                }
                Log.d(TAG, "读取云存储状态成功，设备数量：" + resultRef.get().size());
            } catch (Exception e) {
                Log.e(TAG, "读取云存储状态失败", e);
                // Corrupt data or an unreadable file resets the result to an empty map, so the
                // callback always receives a non-null map.
                resultRef.set(new HashMap<>());
            }
            MAIN_HANDLER.post(() -> callback.onResult(resultRef.get()));
        });
    }

    /**
     * 保存云存储状态HashMap（异步，主线程回调）
     * @param cloudMap 待保存的HashMap
     * @param callback 保存结果回调（true=成功，false=失败）
     */
    public static void saveCloudStatusMap(HashMap<String, Boolean> cloudMap, OnStorageCallback<Boolean> callback) {
        if (callback == null) {
            Log.w(TAG, "saveCloudStatusMap: callback is null");
            return;
        }
        // A null map is reported as false on the main thread without queuing any disk work.
        if (cloudMap == null) {
            MAIN_HANDLER.post(() -> callback.onResult(false));
            return;
        }
        PushStatusExecPool.getInstance().execute(() -> {
            AtomicBoolean saveResult = new AtomicBoolean(false);
            try {
                File file = new File(getStorageFilePath());
                // Opening the stream replaces the previous file contents, so the whole map is
                // written each time.
                try (FileOutputStream fos = new FileOutputStream(file);
                     ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                    oos.writeObject(cloudMap);
                    oos.flush();
                }
                // Reached only when writing and closing both succeeded; otherwise the flag stays
                // false.
                saveResult.set(true);
                Log.d(TAG, "保存云存储状态成功，设备数量：" + cloudMap.size());
            } catch (Exception e) {
                Log.e(TAG, "保存云存储状态失败", e);
            }
            MAIN_HANDLER.post(() -> callback.onResult(saveResult.get()));
        });
    }
}
