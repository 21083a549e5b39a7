package com.pritevo.anycam.activity.video.camera;

/**
 * Calls action.run() over and over on one background thread until stop().
 */
public class InfiniteLooper {

    private Thread thread;
    private boolean isLooper;
    private Looper action;

    private InfiniteLooper() {
    }

    public InfiniteLooper(Looper action) {
        this.action = action;
    }

    public void start() {
        isLooper = true;
        // Only the first start() creates a thread. A later start() just sets the flag.
        if (thread == null) {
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

    /**
     * Takes effect after the current action.run() returns.
     */
    public void stop() {
        isLooper = false;
    }

    public interface Looper {
        void run();
    }

}
