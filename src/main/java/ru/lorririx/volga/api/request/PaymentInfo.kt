/*
 * One payment group for BuyRequest.paymentInfo, made of a list of PaymentIdData plus a nullable
 * previous ticket id.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class PaymentInfo(
    @SerializedName("payment")
    val payment: List<PaymentIdData>,
    @SerializedName("prev_ticket_id")
    val prevTicketId: String?
)
