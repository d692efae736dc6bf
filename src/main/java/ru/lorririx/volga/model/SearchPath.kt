/*
 * Carries a found path's route, stations and points as a Parcelable.
 */
package ru.lorririx.volga.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchPath(
  val route: Route? = null,
  val stations: List<Station> = listOf(),
  val points: List<PathPoint> = listOf()
) : Parcelable {

  /**
   * Returns a new path with route and stations taken from newPath, keeping this path's own points
   * and ignoring newPath.points.
   */
  fun mapNewData(newPath: SearchPath): SearchPath {
    return SearchPath(
      route = newPath.route,
      stations = newPath.stations,
      points = points
    )
  }
}
