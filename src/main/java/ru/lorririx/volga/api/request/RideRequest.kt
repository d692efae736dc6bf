package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

/**
 *
 * @param vehicleId ID транспортного средства
 * @param ticketAmount Кол-во билетов
 *
 */
data class RideRequest(
    /* ID транспортного средства */
    @SerializedName("vehicle_id")
    var vehicleId: String,

    /* Кол-во билетов */
    @SerializedName("ticket_amount")
    val ticketAmount: Int,

    @SerializedName("start_station_id")
    val startStationId: Long? = null,

    @SerializedName("end_station_id")
    val endStationId: Long? = null,

    @SerializedName("with_multiple_variant_payment")
    val allPayments: Boolean = true
)
