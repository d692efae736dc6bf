package ru.lorririx.volga.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class Route(
  @c_2("route_id") val id: Long = 0,
  val name: String = "",
  val title: String = "",
  val stations: List<Station> = listOf(),
  @c_2("start_end_stations") val startEndTitle: String = "",
  @c_2("end_station") val endStationName: String? = null,
  @c_2("location_id") val locationId: Long = 0,
  @c_2("vehicle_type_id") val vehicleTypeId: Int = 0,
  @c_2("colour_hex") private val colorHexWithoutPrefix: String? = null,
  @c_2("rl_racetype") val subName: String = ""
) : Parcelable {

  /**
   * Null or empty input gives null rather than a lone "#"; "FF0000" becomes "#FF0000". It is
   * computed once and kept out of the constructor.
   */
  val colorHex: String? by lazy {
    if (colorHexWithoutPrefix.isNullOrEmpty()) null else "#$colorHexWithoutPrefix"
  }
}
