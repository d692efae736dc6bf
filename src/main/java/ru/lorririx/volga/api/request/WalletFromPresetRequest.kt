/*
 * Gson request body carrying passenger, wallet preset and wallet type IDs under snake_case JSON
 * keys.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class WalletFromPresetRequest(
    /* ID пассажира*/
    @SerializedName("passenger_id")
    val passengerId: Long,

    /* ID пресета*/
    @SerializedName("wallet_preset_id")
    val presetId: Long,

    /* Тип кошелька */
    @SerializedName("wallet_type_id")
    val walletTypeId: Int
)
