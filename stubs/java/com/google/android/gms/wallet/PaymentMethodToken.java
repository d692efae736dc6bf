/*
 * Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): billing, and no
 * registry here serves it. Written from the app's call sites: what they call, plus the getters
 * and switches a test reads or sets. Google Pay is never ready and never pays by itself: only a
 * test's own call (PaymentsClient.setSimulatedReadyToPay / setSimulatedPaymentData) changes that.
 */
package com.google.android.gms.wallet;

/** The token the payment gateway charges. */
public final class PaymentMethodToken {
    private final int paymentMethodTokenizationType;
    private final String token;

    /** Stand-in only: a token a test hands in. */
    public PaymentMethodToken(int paymentMethodTokenizationType, String token) {
        this.paymentMethodTokenizationType = paymentMethodTokenizationType;
        this.token = token;
    }

    public int getPaymentMethodTokenizationType() {
        return paymentMethodTokenizationType;
    }

    public String getToken() {
        return token;
    }
}
