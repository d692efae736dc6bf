/*
 * Holds a replenishment's id, integer price and location id as read from JSON by Gson.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName

data class Replenishment(
        @SerializedName("replenishment_id")
        val id: Long = 0,
        val price: Int = 0,
        @SerializedName("location_id")
        val locationId: Long = 0
)
