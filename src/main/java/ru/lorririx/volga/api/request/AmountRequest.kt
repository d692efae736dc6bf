package ru.lorririx.volga.api.request

import j5.c_2 as SerializedName

/**
 * A plain Int amount; nothing here enforces a unit or range.
 */
data class AmountRequest(
        @SerializedName("amount")
        val amount: Int
)
