package ru.lorririx.volga.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Every property has a default, so Wallet() needs no arguments. Parcelize writes every constructor
 * property.
 */
@Parcelize
data class Wallet(
    @c_2("wallet_id")
    var id: Long = 0,
    var name: String = "",
    var amount: Int = 0,
    @c_2("estimate_time")
    var estimateTime: Date? = null,
    @c_2("start_time")
    val startTime: Date? = null,
    var time: Date? = null,
    var type: WalletType? = null,
    var meta: Meta? = null
) : Parcelable {
    /**
     * Meta is a Wallet property, so it must be Parcelable too.
     */
    @Parcelize
    data class Meta(
        @c_2("masked_pan")
        var cardPan: String? = null,
        @c_2("payment_system")
        var cardType: String? = null,
        @c_2("gateway_merchant_id")
        var merchantId: String? = null,
        var gateway: String? = null
    ) : Parcelable
}
