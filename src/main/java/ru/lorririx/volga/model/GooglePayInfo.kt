/*
 * Holds merchant and gateway settings; totalPrice is mutable and starts null.
 */
package ru.lorririx.volga.model

import java.math.BigDecimal

data class GooglePayInfo(
    val merchantId: String,
    val gateway: String,
    var totalPrice: BigDecimal? = null
)
