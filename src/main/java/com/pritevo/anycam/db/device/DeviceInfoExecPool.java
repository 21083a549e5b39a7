/*
 * Lazily creates one process-wide single-thread executor, so tasks submitted through it run one at
 * a time in submission order. shutdown() stops it and clears the field, so the next getInstance()
 * call builds a fresh executor.
 */
package com.pritevo.anycam.db.device;

import com.pritevo.anycam.db.devfun.DeviceFuncExecPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceInfoExecPool {
    private static volatile ExecutorService singleThreadPool;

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

    public static void shutdown() {
        if (singleThreadPool != null && !singleThreadPool.isShutdown()) {
            singleThreadPool.shutdown();
            singleThreadPool = null;
        }
    }

    private DeviceInfoExecPool() {}
}
