package ru.lorririx.volga.api.request

import j5.c_2 as SerializedName

/**
 * Selects the wallet type by a numeric id, annotated as wallet_type_id.
 */
data class AddWalletRequest(
        @SerializedName("wallet_type_id")
        val walletTypeId: Int)
