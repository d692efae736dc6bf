/*
 * Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): billing, and no
 * registry here serves it. Written from the app's call sites: what they call, plus the getters
 * and switches a test reads or sets. Google Pay is never ready and never pays by itself: only a
 * test's own call (PaymentsClient.setSimulatedReadyToPay / setSimulatedPaymentData) changes that.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    public static final int PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY = 1;

    public static final int TOTAL_PRICE_STATUS_FINAL = 3;

    public static final int PAYMENT_METHOD_TOKENIZED_CARD = 2;

    public static final int CARD_NETWORK_MASTERCARD = 4;
    public static final int CARD_NETWORK_VISA = 5;
    public static final int CARD_NETWORK_OTHER = 1000;

    private WalletConstants() {
    }
}
