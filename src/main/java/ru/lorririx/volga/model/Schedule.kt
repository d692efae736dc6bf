package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * If route_id or time_table is absent, the fields default to 0 and an empty list.
 */
data class Schedule(
  @c_2("route_id") val routeId: Long = 0,
  @c_2("time_table") val timeTable: List<Int> = emptyList()
)
