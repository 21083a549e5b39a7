/*
 * Keeps one lazily created single-thread executor, so alarm database tasks queued on it run one at
 * a time in the order they are submitted. shutdown stops it and clears the field.
 */
package com.pritevo.anycam.db.alarmMessage;

import com.pritevo.anycam.db.devfun.DeviceFuncExecPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlarmMessageExecPool {

    private static volatile ExecutorService singleThreadPool;

    public static ExecutorService getInstance(){
        if (singleThreadPool == null) {//第一层检查，如果不为空直接返回线程池
            synchronized (DeviceFuncExecPool.class) {//锁住类对象
                if (singleThreadPool == null) {//第二层检查，防止在第一层锁之前已经有线程执行到这，导致重复创建多个线程
                    singleThreadPool = Executors.newSingleThreadExecutor();
                }
            }
        }
        return singleThreadPool;
    }

    public static void shutdown() {
        if (singleThreadPool != null && !singleThreadPool.isShutdown()) {
            singleThreadPool.shutdown(); // 关闭线程池
            // Clearing the field lets the next getInstance call build a new executor; tasks
            // already queued on the old one still run.
            singleThreadPool = null; // 将线程池实例置为 null
        }

    }

    private AlarmMessageExecPool(){

    }

}
