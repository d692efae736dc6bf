/*
 * Holds one point of a route path, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. The parcel carries no field names, so writeToParcel and
 * createFromParcel must keep the same field order and types.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PathPoint(
        @SerializedName("route_id")
        val routeId: Long = 0,
        @SerializedName("route_path_id")
        val routePathId: Long = 0,
        val lat: Double = 0.0,
        val lng: Double = 0.0,
        val order: Int = 0,
        val distance: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(routeId)
        parcel.writeLong(routePathId)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(order)
        parcel.writeDouble(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PathPoint> {
        /**
         * Reads the fields by position in the order writeToParcel wrote them: two longs, two
         * doubles, an int, then a double.
         */
        override fun createFromParcel(parcel: Parcel): PathPoint {
            return PathPoint(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PathPoint?> {
            return arrayOfNulls(size)
        }
    }
}
