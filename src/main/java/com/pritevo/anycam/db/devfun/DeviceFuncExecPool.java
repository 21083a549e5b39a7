/*
 * Holds one lazily created single-thread executor for device-function disk work. getInstance uses
 * double-checked locking on the class, and shutdown clears the field so the next getInstance call
 * starts a new executor.
 */
package com.pritevo.anycam.db.devfun;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceFuncExecPool {
    // 单例单线程执行器
    private static volatile ExecutorService singleThreadPool;

    private DeviceFuncExecPool() {}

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
            // Uses shutdown rather than shutdownNow, so tasks already queued still run.
            singleThreadPool = null;
        }
    }
}
