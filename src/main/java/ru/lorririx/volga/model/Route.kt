/*
 * Holds one transit route, filled through Gson from the JSON keys named in SerializedName and
 * passable between Android components as a Parcelable.
 */
package ru.lorririx.volga.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Route(
  @SerializedName("route_id") val id: Long = 0,
  val name: String = "",
  val title: String = "",
  val stations: List<Station> = listOf(),
  @SerializedName("start_end_stations") val startEndTitle: String = "",
  @SerializedName("end_station") val endStationName: String? = null,
  @SerializedName("location_id") val locationId: Long = 0,
  @SerializedName("vehicle_type_id") val vehicleTypeId: Int = 0,
  @SerializedName("colour_hex") private val colorHexWithoutPrefix: String? = null,
  @SerializedName("rl_racetype") val subName: String = ""
) : Parcelable {

  /**
   * Adds the leading '#' to the stored hex, so "1A2B3C" becomes "#1A2B3C". A null or empty value
   * gives null, and the result is computed once on first access.
   */
  val colorHex: String? by lazy {
    if (colorHexWithoutPrefix.isNullOrEmpty()) null else "#$colorHexWithoutPrefix"
  }
}
