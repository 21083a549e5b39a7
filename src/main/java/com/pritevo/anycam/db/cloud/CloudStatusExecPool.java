/*
 * Lazily builds one shared single-thread executor, so tasks handed to it run one at a time in
 * submission order. shutdown clears the field, so a later getInstance call creates a new executor.
 */
package com.pritevo.anycam.db.cloud;

import com.pritevo.anycam.db.devfun.DeviceFuncExecPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudStatusExecPool {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built executor.
     */
    private static volatile ExecutorService singleThreadPool;

    private CloudStatusExecPool() {}

    // 双重校验保证单例线程安全
    public static ExecutorService getInstance() {
        if (singleThreadPool == null) {
            synchronized (DeviceFuncExecPool.class) {
                if (singleThreadPool == null) {
                    singleThreadPool = Executors.newSingleThreadExecutor();
                }
            }
        }
        return singleThreadPool;
    }

    // 关闭线程池
    public static void shutdown() {
        if (singleThreadPool != null && !singleThreadPool.isShutdown()) {
            singleThreadPool.shutdown();
            singleThreadPool = null;
        }
    }
}
