/*
 * Describes one card as Gson reads it from JSON and as Android parcels it between components.
 * Every parameter has a default, so JSON keys that are absent leave empty strings, zero, false or
 * an empty list.
 */
package ru.lorririx.volga.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Card(
        @SerializedName("card_id")
        val id: String = "",
        val type: String = "",
        val status: String = "",
        val pan: String = "",
        @SerializedName("payment_system")
        val paymentSystem: String = "",
        val balance: Int = 0,
        @SerializedName("services")
        val passes: List<CardPass> = emptyList(),
        @SerializedName("is_social")
        val isSocial: Boolean = false,
        @SerializedName("in_blacklist")
        val inBlackList: Boolean = false
) : Parcelable {

    object Type {
        const val BANK = "bank"
        const val TK = "tk"
    }

    object Status {
        const val ACTIVE = "active"
        const val BLOCKED = "blocked"
        const val LOW_BALANCE = "lowbalance"
    }

    /**
     * MIR and MIT_ALT are the Latin and Cyrillic spellings of one name, so matching that system
     * takes both.
     */
    object PaymentSystem {
        const val VISA = "VISA"
        const val MASTER = "MASTERCARD"
        const val MIR = "MIR"
        const val MIT_ALT = "МИР"
    }
}
