package com.pritevo.anycam.activity.welcome;

import com.pritevo.anycam.activity.AppActivity;

import java.util.ArrayList;

/**
 * The app's open screens in the order they were created; AppActivity pushes itself in onCreate
 * and pops itself in onDestroy.
 */
public class ActivityStack {
    private static final ArrayList<AppActivity> stack = new ArrayList<AppActivity>();

    public static synchronized void push(AppActivity activity) {
        stack.add(activity);
    }

    public static synchronized void pop(AppActivity activity) {
        stack.remove(activity);
    }

    /** The newest open screen, left on the stack; null when none is open. */
    public static synchronized AppActivity getTopActivityNoRemove() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }
}
