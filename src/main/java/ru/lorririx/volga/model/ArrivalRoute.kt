package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * route and station stay null unless supplied; arrivals defaults to an empty list.
 */
data class ArrivalRoute(
    val route: Route? = null,
    val station: Station? = null,

    @field:c_2("vehicle_arrival_time")
    val arrivals: List<Arrival> = emptyList(),

    @field:c_2("has_subscription")
    val hasSubscription: Boolean = false
)
