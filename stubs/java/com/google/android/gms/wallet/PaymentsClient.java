/*
 * Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet): billing, and no
 * registry here serves it. Written from the app's call sites: what they call, plus the getters
 * and switches a test reads or sets. Google Pay is never ready and never pays by itself: only a
 * test's own call (PaymentsClient.setSimulatedReadyToPay / setSimulatedPaymentData) changes that.
 * The tasks are the real play-services-tasks ones.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPay;
    private static PaymentData paymentData;
    private static PaymentDataRequest lastPaymentDataRequest;

    PaymentsClient() {
    }

    /** Completes with false (not ready) unless a test has set Google Pay ready. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        synchronized (PaymentsClient.class) {
            return Tasks.forResult(readyToPay);
        }
    }

    /**
     * Completes with the payment data a test has set; otherwise the task is cancelled, as when
     * the user closes the Google Pay sheet without paying.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        synchronized (PaymentsClient.class) {
            lastPaymentDataRequest = request;
            return paymentData != null ? Tasks.forResult(paymentData) : Tasks.forCanceled();
        }
    }

    /** Stand-in only: whether isReadyToPay answers true from now on (false by default). */
    public static void setSimulatedReadyToPay(boolean ready) {
        synchronized (PaymentsClient.class) {
            readyToPay = ready;
        }
    }

    /** Stand-in only: the payment data later loadPaymentData calls return (null: none, cancelled). */
    public static void setSimulatedPaymentData(PaymentData data) {
        synchronized (PaymentsClient.class) {
            paymentData = data;
        }
    }

    /** Stand-in only: the request of the last loadPaymentData call, or null. */
    public static PaymentDataRequest getLastPaymentDataRequest() {
        synchronized (PaymentsClient.class) {
            return lastPaymentDataRequest;
        }
    }

    /** Stand-in only: back to not ready, no payment data and no recorded request (between tests). */
    public static void resetSimulation() {
        synchronized (PaymentsClient.class) {
            readyToPay = false;
            paymentData = null;
            lastPaymentDataRequest = null;
        }
    }
}
