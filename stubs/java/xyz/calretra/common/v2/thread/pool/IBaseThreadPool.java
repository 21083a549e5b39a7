// Stand-in for the ad SDK's thread pool interface, v2 (vendor SDK, not served).
package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public interface IBaseThreadPool {
    void executeAnalyseAsyncTask(Runnable runnable);

    void executeBasicAsyncTask(Runnable runnable);

    void executeInitAsyncTask(Runnable runnable);

    void executeLocalAsyncTask(Runnable runnable);

    void executeRequestAsyncTask(Runnable runnable);

    void executeResourceCacheTask(Runnable runnable);

    void scheduleAsyncTask(Runnable runnable, long delay, TimeUnit unit);

    ScheduledFuture<?> scheduleDelayTask(Runnable runnable, long delay, TimeUnit unit);
}
