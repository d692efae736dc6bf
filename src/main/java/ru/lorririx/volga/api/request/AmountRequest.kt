/*
 * Request body holding a single integer amount, sent under the JSON key amount.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class AmountRequest(
        @SerializedName("amount")
        val amount: Int
)
