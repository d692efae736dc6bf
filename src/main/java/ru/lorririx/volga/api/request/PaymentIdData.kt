/*
 * A single payment entry that pairs a nullable price id with a nullable wallet id and an optional
 * Meta. Because meta has no SerializedName, Gson keys it by the field name meta.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class PaymentIdData(
        @SerializedName("price_id")
        val priceId: Long?,
        @SerializedName("wallet_id")
        val walletId: Long?,
        val meta: Meta? = null
) {

    /**
     * Holds a nullable payment token; paymentType defaults to google when no value is passed.
     */
    data class Meta(
            @SerializedName("payment_token")
            val token: String?,
            @SerializedName("mobile_payment_type")
            val paymentType: String = "google")
}
