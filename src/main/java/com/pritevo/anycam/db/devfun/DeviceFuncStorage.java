/*
 * Persists a map from string keys to DeviceFunctionInformation values as one Java-serialized file
 * in the app's files directory. initStorage reads the file and saveMapToFile overwrites it. Both
 * run on DeviceFuncExecPool's single thread, so a save queued before a load finishes first.
 * Results reach callers on the main looper. The storage path is fixed at class load from
 * GlnkApplication.
 */
package com.pritevo.anycam.db.devfun;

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

/**
 * 设备存储工具类
 */
public class DeviceFuncStorage {
    private static final String TAG = "DeviceFuncStorage";
    private static final String FUNC_MAP_FILE = "device_func_map.ser";

    /**
     * Runs during static initialization of the storage path, so the application object must exist
     * before this class is first used.
     */
    private static Context getAppContext() {
        return GlnkApplication.getApp().getApplicationContext();
    }

    // 主线程回调Handler
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    // 存储路径
    private static final String STORAGE_DIR = getAppContext().getFilesDir() + "/device_func/";

    // 回调接口
    public interface OnStorageCallback<T> {
        void onResult(T result);
    }

    // 初始化存储目录
    private static void initDir() {
        File dir = new File(STORAGE_DIR);
        // If mkdirs fails, the later file open throws and is reported through the normal failure
        // path.
        if (!dir.exists()) dir.mkdirs();
    }

    // 获取文件完整路径
    private static String getStorageFilePath() {
        initDir();
        return STORAGE_DIR + FUNC_MAP_FILE;
    }

    /**
     * 读取本地设备功能列表（异步，主线程回调）
     * @param callback 结果回调（主线程执行）
     */
    public static void initStorage(OnStorageCallback<HashMap<String, DeviceFunctionInformation>> callback) {
        // Without a callback nothing is read, because the result could not be delivered.
        if (callback == null) {
            Log.w(TAG, "initStorage: callback is null");
            return;
        }
        DeviceFuncExecPool.getInstance().execute(() -> {
            AtomicReference<HashMap<String, DeviceFunctionInformation>> resultRef = new AtomicReference<>(new HashMap<>());
            try {
                File file = new File(getStorageFilePath());
                // 文件不存在时回调空HashMap
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file);
                         ObjectInputStream ois = new ObjectInputStream(fis)) {
                        Object obj = ois.readObject();
                        // Only the HashMap type is checked; key and value types pass through an
                        // unchecked cast.
                        if (obj instanceof HashMap) {
                            resultRef.set((HashMap<String, DeviceFunctionInformation>) obj);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "从文件初始化HashMap失败", e);
                // Any read or deserialization error yields an empty map rather than a partial one.
                resultRef.set(new HashMap<>());
            }
            // 主线程回调
            MAIN_HANDLER.post(() -> callback.onResult(resultRef.get()));
        });
    }

    /**
     * 保存设备功能列表（异步，主线程回调）
     * @param listFuntions 待保存的功能列表
     * @param callback 保存结果回调（true=成功，false=失败）
     */
    public static void saveMapToFile(HashMap<String, DeviceFunctionInformation> listFuntions, OnStorageCallback<Boolean> callback) {
        if (callback == null) {
            Log.w(TAG, "saveMapToFile: callback is null");
            return;
        }
        // A null map is answered with false on the main thread, and the file is left untouched.
        if (listFuntions == null) {
            MAIN_HANDLER.post(() -> callback.onResult(false));
            return;
        }
        DeviceFuncExecPool.getInstance().execute(() -> {
            AtomicBoolean saveResult = new AtomicBoolean(false);
            try {
                File file = new File(getStorageFilePath());
                try (FileOutputStream fos = new FileOutputStream(file);
                     ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                    // Each value must be serializable; otherwise writeObject throws and the
                    // callback receives false.
                    oos.writeObject(listFuntions);
                    oos.flush();
                }
                saveResult.set(true);
                Log.d(TAG, "存档成功，设备数量：" + listFuntions.size());
            } catch (Exception e) {
                Log.e(TAG, "HashMap写入文件失败", e);
                saveResult.set(false);
            }
            // 主线程回调
            MAIN_HANDLER.post(() -> callback.onResult(saveResult.get()));
        });
    }
}
