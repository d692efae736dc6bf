/*
 * Holds a latitude/longitude pair with the time it was recorded, passable between Android
 * components as a Parcelable.
 */
package ru.lorririx.volga.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedLocation(
  val lat: Double,
  val lng: Double,
  val time: Date
) : Parcelable
