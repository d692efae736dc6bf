/*
 * Represents one wallet operation, mapped from JSON by Gson with defaults for every field. The
 * operation type is an Int code from Type and defaults to PURCHASE (2); REPLENISH is 1.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Operation(
        val amount: Int = 0,
        val price: Int = 0,
        val name: String = "",
        @field:SerializedName("wallet_id") val walletId: Long = 0,
        @field:SerializedName("operation_type") val type: Int = Type.PURCHASE,
        @field:SerializedName("wallet_type_id") val walletTypeId: Int = 0,
        @field:SerializedName("wallet_category_id") val walletCategoryId: Int = 0,
        val receiptUrl: String = "",
        val date: Date? = null
) {
    object Type {
        const val REPLENISH = 1
        const val PURCHASE = 2
    }
}
