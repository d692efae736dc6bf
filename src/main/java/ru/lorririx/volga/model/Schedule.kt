/*
 * Pairs a route id with that route's integer timetable entries, read through Gson keys.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName

data class Schedule(
  @SerializedName("route_id") val routeId: Long = 0,
  @SerializedName("time_table") val timeTable: List<Int> = emptyList()
)
