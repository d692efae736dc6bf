/*
 * Groups a route and station with their arrival list and subscription flag, as Gson maps them from
 * JSON.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName

data class ArrivalRoute(
    val route: Route? = null,
    val station: Station? = null,

    @field:SerializedName("vehicle_arrival_time")
    val arrivals: List<Arrival> = emptyList(),

    @field:SerializedName("has_subscription")
    val hasSubscription: Boolean = false
)
