package com.pritevo.anycam.activity.payItem.tle;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on to the listener, but drops clicks that come within a second of the last one. */
public class ClickProxy implements View.OnClickListener {
    private static final long MIN_INTERVAL_MILLIS = 1000;
    private final View.OnClickListener origin;
    private long lastClick;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick == 0 || now - lastClick >= MIN_INTERVAL_MILLIS) {
            lastClick = now;
            origin.onClick(v);
        }
    }
}
