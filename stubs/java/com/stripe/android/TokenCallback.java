package com.stripe.android;

import com.stripe.android.model.Token;

/*
 * Stand-in for Stripe's Android SDK (4.x API): the callback of Stripe.createToken.
 */
public abstract class TokenCallback {
    public abstract void onError(Exception error);

    public abstract void onSuccess(Token token);
}
