package com.pritevo.anycam.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner (a screen, view or manager) only weakly, so pending
 * messages do not keep a closed screen alive. Messages that arrive after the owner is gone are
 * dropped; the others go to handle(owner, msg).
 */
public abstract class StaticHandler<T> extends Handler {
    private final WeakReference<T> mOwner;

    public StaticHandler(T owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<T>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = mOwner.get();
        if (owner != null) {
            handle(owner, msg);
        }
    }

    public abstract void handle(T owner, Message msg);
}
