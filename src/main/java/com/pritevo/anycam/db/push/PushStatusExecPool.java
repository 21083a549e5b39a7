/*
 * Holds one lazily created single-thread executor for push-status file work, so reads and writes
 * queued by LocalDevicePushStatusStorage run one at a time in submission order. shutdown() stops
 * it and clears the field so the next getInstance() call creates a new one.
 */
package com.pritevo.anycam.db.push;

import com.pritevo.anycam.db.devfun.DeviceFuncExecPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushStatusExecPool {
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

    private PushStatusExecPool() {}
}
