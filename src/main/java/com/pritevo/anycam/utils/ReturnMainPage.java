/*
 * Keeps one shared list of activities in the order they were added, so callers can finish every
 * screen above a given one or finish one screen by class.
 */
package com.pritevo.anycam.utils;

import android.app.Activity;

import java.util.ArrayList;

public class ReturnMainPage {
	private ArrayList<Activity> list;
	private static final String TAG = "ReturnMainPage";
	private static volatile ReturnMainPage mSingleton;
	
	public static ReturnMainPage getInstance() {
		if (mSingleton == null) {
			synchronized (ReturnMainPage.class) {
				if (mSingleton == null) {
					mSingleton = new ReturnMainPage();
				}
			}
		}
		return mSingleton;
	}

	private ReturnMainPage() {
		list = new ArrayList<Activity>();
	}

	/**
	 * Skips duplicates, so remove drops an activity's only entry.
	 */
	public void addActivity(Activity activity) {
		if (!list.contains(activity)) {
			list.add(activity);
			Log.i("ReturnMainPage", "size is " + this.list.size() + " add "
					+ activity.getLocalClassName());
		}
	}

	/**
	 * Goes from the newest entry back, finishing and removing each one until it reaches one whose
	 * class is clazz or a supertype of it. That one and older ones stay, and with no match the
	 * list empties.
	 */
	public void returnToActivity(Class<?> clazz) {
		if (list == null || list.isEmpty()) {
			return;
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			Activity activity = list.get(i);
			if (activity.getClass().isAssignableFrom(clazz)) {
				break;
			} else {
				if (!activity.isFinishing() && !activity.isDestroyed()){
					activity.finish();
				}
				remove(activity);
			}
		}
	}

	public void remove(Activity activity) {
		if (list == null || list.isEmpty()) {
			return;
		}
		list.remove(activity);
		Log.i("ReturnMainPage", "size is " + this.list.size() + " remove "
				+ activity.getLocalClassName());
	}

	public void killActivityByClass(Class<?> clazz) {
		if (list == null || list.isEmpty()) {
			return;
		}
		// Finishes only the oldest match and leaves it in the list.
		for (Activity activity : list) {
			if (activity.getClass().isAssignableFrom(clazz)) {
				if (!activity.isFinishing()){
					activity.finish();
				}
				return;
			}
		}
	}

	public int getCount() {
		if (list == null || list.isEmpty()) {
			return 0;
		}
		return list.size();
	}

}
