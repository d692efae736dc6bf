/*
 * Holds one search-history entry read through Gson keys: coordinates, a name, an optional second
 * name and a type id.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName

class SearchHistoryPoint(
  @SerializedName("path_search_history_id") val id: Int,
  val lat: Double,
  val lng: Double,
  val name: String,
  @SerializedName("subname") val secondName: String?,
  @SerializedName("geo_point_type_id") val typeId: Int
) {
  /**
   * Known typeId values, telling an address entry from a station entry.
   */
  companion object {
    const val TYPE_ADDRESS = 1
    const val TYPE_STATION = 2
  }
}
