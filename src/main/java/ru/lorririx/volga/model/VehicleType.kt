/*
 * Describes a vehicle type read by Gson, with the JSON key vehicle_type_id mapped to typeId.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName

data class VehicleType(
    @SerializedName("vehicle_type_id")
    val typeId: Int = TRANSFER,
    val title: String = "",
    val note: String = ""
) {
    /**
     * Known typeId values; TRANSFER, 0, is the default when no id is given.
     */
    companion object {
        const val TRANSFER = 0
        const val BUS = 2
        const val TROLLEY = 3
        const val TRAM = 4
        const val SHIP = 5
        const val ELECTRIC_BUS = 30
        const val TRAIN = 40
        const val METRO = 50
    }
}
