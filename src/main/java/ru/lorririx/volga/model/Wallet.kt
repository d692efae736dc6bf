/*
 * Holds a wallet read by Gson, with snake_case JSON keys mapped through SerializedName, and made
 * Parcelable by the parcelize plugin so it can be passed between Android components.
 */
package ru.lorririx.volga.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class Wallet(
    @SerializedName("wallet_id")
    var id: Long = 0,
    var name: String = "",
    var amount: Int = 0,
    @SerializedName("estimate_time")
    var estimateTime: Date? = null,
    @SerializedName("start_time")
    val startTime: Date? = null,
    var time: Date? = null,
    var type: WalletType? = null,
    var meta: Meta? = null
) : Parcelable {
    /**
     * Card details nested in the wallet; they are parcelled along with it, so Meta must stay
     * Parcelable too.
     */
    @Parcelize
    data class Meta(
        @SerializedName("masked_pan")
        var cardPan: String? = null,
        @SerializedName("payment_system")
        var cardType: String? = null,
        @SerializedName("gateway_merchant_id")
        var merchantId: String? = null,
        var gateway: String? = null
    ) : Parcelable
}
