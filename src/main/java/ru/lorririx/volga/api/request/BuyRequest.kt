/*
 * Purchase request body made of a vehicle id and a list of PaymentInfo entries, each of which
 * nests its own PaymentIdData list. The start and end station ids and the source are optional and
 * default to null.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class BuyRequest(
        @SerializedName("vehicle_id")
        val vehicleId: String,
        @SerializedName("payment_info")
        val paymentInfo: List<PaymentInfo>,
        @SerializedName("start_station_id")
        val startStationId: Long? = null,
        @SerializedName("end_station_id")
        val endStationId: Long? = null,
        @SerializedName("e_source")
        val source: String? = null
) {
    /**
     * String values defined for source, which is serialized as e_source.
     */
    companion object {
        const val SOURCE_QR = "qr"
        const val SOURCE_BEACON = "ibeacon"
        const val SOURCE_LOCATION = "location"
    }
}
