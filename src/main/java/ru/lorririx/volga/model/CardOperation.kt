/*
 * Holds one card operation parsed by Gson, with the JSON key sum landing in amount. Type defaults
 * to RIDE, and time may be null.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CardOperation(
        val type: String = Type.RIDE,
        @SerializedName("sum")
        val amount: Int = 0,
        val title: String = "",
        val description: String = "",
        val fiscalDataURL: String = "",
        val time: Date? = null
) {
    object Type {
        const val RIDE = "ride"
        const val REPLENISH = "topup"
    }
}
