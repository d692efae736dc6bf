/*
 * Holds a tariff's cash and card prices for a location, mapped from JSON through Gson.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName

data class Tariff(
    @SerializedName("tariff_id") val id: Long = 0L,
    @SerializedName("cash_price") val cashPrice: Int = 0,
    @SerializedName("cashless_price") val cardPrice: Int = 0,
    @SerializedName("location_id") val locationId: Long = 0L
) {

    /**
     * Equality compares only id, so Tariff(id = 5, cashPrice = 100) equals Tariff(id = 5,
     * cashPrice = 200). hashCode below also uses only id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean = other?.javaClass == Tariff::class.java && id == (other as Tariff).id

    override fun hashCode(): Int = id.hashCode()

    companion object {
        val EMPTY = Tariff(id = -1L)
    }
}
