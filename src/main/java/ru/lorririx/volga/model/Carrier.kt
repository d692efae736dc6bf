/*
 * Carrier record read from JSON; id comes from wallet_id and has no default, while the other
 * fields may be null.
 */
package ru.lorririx.volga.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Carrier(
        @SerializedName("wallet_id")
        val id: Long,
        val name: String? = null,
        @SerializedName("tax_number")
        val taxNumber: String? = null,
        @SerializedName("merchant_name")
        val merchantName: String? = null
) : Parcelable
