/*
 * Builds a fixed set of executors, one per kind of background work, when the instance is created,
 * and routes each execute call to its pool. Every pool has a fixed size with an unbounded queue,
 * so extra tasks wait rather than spawn threads. Delayed tasks go to a shared scheduled pool; a
 * separate scheduled pool is exposed for cache work, and a fresh single-thread scheduler can be
 * created on demand.
 */
package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * 线程池管理
 */
public final class ScopeThreadPool implements IBaseThreadPool {
    /**
     * Group labels passed to ScopeThreadFactory, one per pool.
     */
    private static final String GROUP_ANALYSE = "T_analyse";

    private static final String GROUP_BASIC = "T_basic";

    private static final String GROUP_CACHE = "T_cache";

    private static final String GROUP_INIT = "T_init";

    private static final String GROUP_LOCAL = "T_local";

    private static final String GROUP_REQUEST = "T_request";

    private final ExecutorService mRequestExecutor, mBasicExecutor, mCacheExecutor, mInitExecutor, mLocalExecutor, mAnalyseExecutor;

    //定时任务
    private final ScheduledExecutorService mScheduledExecutor, mCacheScheduledExecutor;

    /**
     * 获取当前系统可用处理器的 Java 虚拟机数目。
     */
    private final int CORE_NUM = Runtime.getRuntime().availableProcessors();
    /*最小值为4*/
    private final int MAX_NUM = Math.max((CORE_NUM / 2 + 1), 4);

    /**
     * 初始化线程池
     */
    ScopeThreadPool() {
        //固定线程数量
        int threadNum = 8;
        // Core and maximum size are equal, so the 5 s keep-alive never removes a thread; the
        // unbounded queue means execute only rejects after shutdown.
        mRequestExecutor = new ThreadPoolExecutor(threadNum, threadNum/*int maximumPoolSize*/, 5L,
                TimeUnit.SECONDS, /*缓存队列*/
                new LinkedBlockingQueue<Runnable>(),
                new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_REQUEST),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // 被拒绝的任务阻塞放回队列
                        try {
                            // The handler puts the rejected task back into the queue instead of
                            // letting a RejectedExecutionException reach the caller; a failed put
                            // is only logged.
                            executor.getQueue().put(r);
                        } catch (Exception e) {
                            SDKLog.stack(e);
                        }
                    }
                });

        // Executors.newFixedThreadPool also uses an unbounded queue, so queued tasks grow without
        // limit under load.
        mBasicExecutor = Executors.newFixedThreadPool(threadNum,
                new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_BASIC));

        // MAX_NUM is set by field initializers before this constructor body runs: 8 processors
        // give 8 / 2 + 1 = 5 threads, while 2 processors give 2, raised to the floor of 4.
        mCacheExecutor = Executors.newFixedThreadPool(MAX_NUM,
                new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_CACHE));

        mInitExecutor = Executors.newFixedThreadPool(4,
                new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_INIT));

        mLocalExecutor = new ThreadPoolExecutor(threadNum, threadNum/*int maximumPoolSize*/, 5L,
                TimeUnit.SECONDS, /*缓存队列*/
                new LinkedBlockingQueue<Runnable>(),
                new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_LOCAL));

        mAnalyseExecutor = new ThreadPoolExecutor(threadNum, threadNum/*int maximumPoolSize*/, 5L,
                TimeUnit.SECONDS, /*缓存队列*/
                new LinkedBlockingQueue<Runnable>(),
                new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_ANALYSE));

        int scheduledThread = 8;
        // Uses the same group label as the basic executor, so the two pools are not told apart by
        // it.
        mScheduledExecutor = Executors.newScheduledThreadPool(scheduledThread,
                new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_BASIC));

        mCacheScheduledExecutor = Executors.newScheduledThreadPool(4,
                new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_CACHE));
    }

    @Override
    public void executeAnalyseAsyncTask(Runnable runnable) {
        mAnalyseExecutor.execute(runnable);
    }

    @Override
    public void executeBasicAsyncTask(Runnable runnable) {
        mBasicExecutor.execute(runnable);
    }

    @Override
    public void executeInitAsyncTask(Runnable runnable){
        mInitExecutor.execute(runnable);
    }

    @Override
    public void executeLocalAsyncTask(Runnable runnable) {
        mLocalExecutor.execute(runnable);
    }

    @Override
    public void executeRequestAsyncTask(Runnable runnable) {
        mRequestExecutor.execute(runnable);
    }

    @Override
    public void executeResourceCacheTask(Runnable runnable) {
        mCacheExecutor.execute(runnable);
    }

    public ScheduledExecutorService getCacheScheduledExecutorService() {
        return mCacheScheduledExecutor;
    }

    /**
     * Each call makes a new executor that this class keeps no reference to, so the caller owns it
     * and must shut it down.
     */
    public ScheduledExecutorService getNewSingleScheduledExecutorService() {
        return Executors.newSingleThreadScheduledExecutor(new ScopeThreadFactory(Thread.NORM_PRIORITY, GROUP_BASIC));
    }

    public ScheduledExecutorService getScheduledExecutorService() {
        return mScheduledExecutor;
    }

    /**
     * The ScheduledFuture is dropped, so the task cannot be cancelled and any exception it throws
     * is held in that future unseen.
     */
    @Override
    public void scheduleAsyncTask(Runnable runnable, long delay, TimeUnit unit) {
        this.mScheduledExecutor.schedule(runnable, delay, unit);
    }

    /**
     * Same pool as scheduleAsyncTask, but the future is returned so the caller can cancel the task
     * or read its outcome.
     */
    @Override
    public ScheduledFuture<?> scheduleDelayTask(Runnable runnable, long delay, TimeUnit unit) {
        return mScheduledExecutor.schedule(runnable, delay, unit);
    }

}
