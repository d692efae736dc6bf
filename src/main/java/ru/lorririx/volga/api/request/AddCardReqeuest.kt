/*
 * Request body for adding a card: the phone is required, while the card pan and cvv default to
 * null.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class AddCardReqeuest(
    @SerializedName("phone_number")
    val phone: String,
    @SerializedName("card_pan")
    val pan: String? = null,
    @SerializedName("card_cvv")
    val cvv: String?  = null
)
