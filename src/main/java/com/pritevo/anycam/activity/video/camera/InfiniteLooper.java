/*
 * Runs a Looper action again and again on one background thread until stop is called.
 */
package com.pritevo.anycam.activity.video.camera;

public class InfiniteLooper {

    private Thread thread;
    /**
     * volatile so the worker thread sees stop promptly; the loop still ends only after the current
     * action.run() returns.
     */
    private volatile boolean isLooper;
    private Looper action;

    private InfiniteLooper() {
    }

    public InfiniteLooper(Looper action) {
        this.action = action;
    }

    public void start() {
        isLooper = true;
        // start() creates a thread only when none is alive. Otherwise it just sets the flag.
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isLooper) {
                        action.run();
                    }
                }
            });
            thread.start();
        }
    }

    public void stop() {
        isLooper = false;
    }

    public interface Looper {
        void run();
    }

}
