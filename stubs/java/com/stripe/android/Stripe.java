package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;

/*
 * Stand-in for Stripe's Android SDK (4.x API). Payment can't be had here: a card token is never
 * issued, so every request ends in onError, on the main thread as the SDK would answer.
 */
public class Stripe {
    public Stripe(Context context) {
    }

    public void createToken(Card card, String publishableKey, final TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new IllegalStateException("card payments are not available"));
            }
        });
    }
}
