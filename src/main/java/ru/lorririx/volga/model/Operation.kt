package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

data class Operation(
        val amount: Int = 0,
        val price: Int = 0,
        val name: String = "",
        @field:c_2("wallet_id") val walletId: Long = 0,
        @field:c_2("operation_type") val type: Int = Type.PURCHASE,
        @field:c_2("wallet_type_id") val walletTypeId: Int = 0,
        @field:c_2("wallet_category_id") val walletCategoryId: Int = 0,
        val receiptUrl: String = "",
        val date: Date? = null
) {
    /**
     * These are the allowed values for type, which defaults to PURCHASE when omitted.
     */
    object Type {
        const val REPLENISH = 1
        const val PURCHASE = 2
    }
}
