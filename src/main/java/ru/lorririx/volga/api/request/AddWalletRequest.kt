/*
 * Request body that picks a wallet type by its integer id, sent as wallet_type_id.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class AddWalletRequest(
        @SerializedName("wallet_type_id")
        val walletTypeId: Int)
