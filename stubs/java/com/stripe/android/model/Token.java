package com.stripe.android.model;

/*
 * Stand-in for Stripe's Android SDK (4.x API): a card token. The stand-in never issues one.
 */
public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
