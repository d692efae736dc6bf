/*
 * Describes a rectangular map area by its edge longitudes and latitudes, read from JSON through
 * the Gson names, and parcels it as four doubles. The parcel order is left longitude, top
 * latitude, right longitude, bottom latitude. This is the constructor's argument order, so
 * createFromParcel can pass its reads straight through. toBoundingBox turns the four edges into
 * corner points for the map library.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.google.gson.annotations.SerializedName

data class MapAreaCords(
        @field:SerializedName("left_lng") val leftLng: Double,
        @field:SerializedName("top_lat") val topLat: Double,
        @field:SerializedName("right_lng") val rightLng: Double,
        @field:SerializedName("bottom_lat") val bottomLat: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapAreaCords> = Creator()
    }

    class Creator : Parcelable.Creator<MapAreaCords> {
        override fun createFromParcel(parcel: Parcel): MapAreaCords {
            // Kotlin evaluates arguments left to right, so the four reads fill leftLng, topLat,
            // rightLng and bottomLat in that order.
            return MapAreaCords(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<MapAreaCords?> {
            return arrayOfNulls(size)
        }
    }

    // South-west corner to north-east corner
    fun toBoundingBox() = BoundingBox(Point(bottomLat, leftLng), Point(topLat, rightLng))

    /**
     * Changing this order requires the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(leftLng)
        parcel.writeDouble(topLat)
        parcel.writeDouble(rightLng)
        parcel.writeDouble(bottomLat)
    }

    override fun describeContents(): Int {
        return 0
    }
}
