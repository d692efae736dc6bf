/*
 * Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): billing, and no
 * registry here serves it. Written from the app's call sites: what they call, plus the getters
 * and switches a test reads or sets. Google Pay is never ready and never pays by itself: only a
 * test's own call (PaymentsClient.setSimulatedReadyToPay / setSimulatedPaymentData) changes that.
 */
package com.google.android.gms.wallet;

import android.os.Bundle;

public final class PaymentMethodTokenizationParameters {
    private int paymentMethodTokenizationType;
    private final Bundle parameters = new Bundle();

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new PaymentMethodTokenizationParameters().new Builder();
    }

    public int getPaymentMethodTokenizationType() {
        return paymentMethodTokenizationType;
    }

    public Bundle getParameters() {
        return new Bundle(parameters);
    }

    public final class Builder {
        private Builder() {
        }

        public Builder setPaymentMethodTokenizationType(int type) {
            paymentMethodTokenizationType = type;
            return this;
        }

        public Builder addParameter(String name, String value) {
            parameters.putString(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return PaymentMethodTokenizationParameters.this;
        }
    }
}
