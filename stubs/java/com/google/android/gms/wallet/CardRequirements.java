/*
 * Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): billing, and no
 * registry here serves it. Written from the app's call sites: what they call, plus the getters
 * and switches a test reads or sets. Google Pay is never ready and never pays by itself: only a
 * test's own call (PaymentsClient.setSimulatedReadyToPay / setSimulatedPaymentData) changes that.
 */
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CardRequirements {
    private final List<Integer> allowedCardNetworks = new ArrayList<>();

    private CardRequirements() {
    }

    public static Builder newBuilder() {
        return new CardRequirements().new Builder();
    }

    public List<Integer> getAllowedCardNetworks() {
        return Collections.unmodifiableList(allowedCardNetworks);
    }

    public final class Builder {
        private Builder() {
        }

        public Builder addAllowedCardNetworks(Collection<Integer> networks) {
            allowedCardNetworks.addAll(networks);
            return this;
        }

        public CardRequirements build() {
            return CardRequirements.this;
        }
    }
}
