// Stand-in for the ad SDK's thread factory, v2 (vendor SDK, not served): named daemon threads of
// one priority per group.
package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ScopeThreadFactory implements ThreadFactory {
    private final int mPriority;
    private final String mGroup;
    private final AtomicInteger mCount = new AtomicInteger();

    ScopeThreadFactory(int priority, String group) {
        mPriority = priority;
        mGroup = group;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, mGroup + "-" + mCount.incrementAndGet());
        t.setPriority(mPriority);
        t.setDaemon(true);
        return t;
    }
}
