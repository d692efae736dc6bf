/*
 * Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): billing, and no
 * registry here serves it. Written from the app's call sites: what they call, plus the getters
 * and switches a test reads or sets. Google Pay is never ready and never pays by itself: only a
 * test's own call (PaymentsClient.setSimulatedReadyToPay / setSimulatedPaymentData) changes that.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

/** What a finished Google Pay sheet returns: here only the payment method token. */
public final class PaymentData {
    private static final String EXTRA_TOKEN = "com.google.android.gms.wallet.PaymentData.token";
    private static final String EXTRA_TOKEN_TYPE = "com.google.android.gms.wallet.PaymentData.tokenType";

    private final PaymentMethodToken paymentMethodToken;

    /** Stand-in only: payment data a test hands in (see PaymentsClient.setSimulatedPaymentData). */
    public PaymentData(PaymentMethodToken paymentMethodToken) {
        this.paymentMethodToken = paymentMethodToken;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }

    /** The payment data in an activity result, or null when it holds none. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_TOKEN)) {
            return null;
        }
        return new PaymentData(new PaymentMethodToken(
                data.getIntExtra(EXTRA_TOKEN_TYPE, WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY),
                data.getStringExtra(EXTRA_TOKEN)));
    }

    void putInto(Intent data) {
        if (paymentMethodToken != null) {
            data.putExtra(EXTRA_TOKEN, paymentMethodToken.getToken());
            data.putExtra(EXTRA_TOKEN_TYPE, paymentMethodToken.getPaymentMethodTokenizationType());
        }
    }
}
