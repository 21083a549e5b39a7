// Stand-in for com.stripe.example.PaymentForm (from Stripe's sample app, not a published
// artifact): the card details a payment form holds.
package com.stripe.example;

public interface PaymentForm {
    String getCardNumber();

    String getCvc();

    Integer getExpMonth();

    Integer getExpYear();
}
