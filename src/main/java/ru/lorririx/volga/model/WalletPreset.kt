/*
 * Holds one wallet preset read from JSON by Gson. Snake_case keys map through @SerializedName, and
 * every field has a default, so a missing key leaves zero, an empty name or null.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class WalletPreset(
        @SerializedName("wallet_preset_id") val id: Long = 0,
        val name: String = "",
        val amount: Int = 0,
        val price: Int = 0,
        @SerializedName("estimate_period") val estimatePeriod: Long = 0,
        @SerializedName("start_time") val startTime: Date? = null,
        @SerializedName("wallet_type") val type: WalletType? = null,
        @SerializedName("location_id") val locationId: Long = 0
)
