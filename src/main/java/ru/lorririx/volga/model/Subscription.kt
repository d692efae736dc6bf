/*
 * Carries a subscription's id, type, route ids and station, with field names mapped to the JSON
 * keys through Gson.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName

data class Subscription(
  @SerializedName("subscription_id") val id: String? = null,
  @SerializedName("subscription_type_id") val typeId: Int = 1,
  @SerializedName("route_ids") val routeIds: List<Long> = listOf(),
  @SerializedName("station_id") val stationId: Long = 0
)
