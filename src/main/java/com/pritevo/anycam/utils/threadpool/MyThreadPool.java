package com.pritevo.anycam.utils.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool for background work (device requests, file writes).
 */
public class MyThreadPool {
	private static final MyThreadPool instance = new MyThreadPool();
	private final ExecutorService executor = Executors.newCachedThreadPool();

	private MyThreadPool() {
	}

	public static MyThreadPool getInstance() {
		return instance;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
