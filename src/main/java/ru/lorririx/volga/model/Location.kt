/*
 * Holds a place record with Gson-mapped id, region id, name and centre coordinates, and carries it
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must use
 * the same field order: two longs, a string, then the latitude and longitude doubles. Equality and
 * hashing use only id, so two records with the same id but different names or coordinates compare
 * equal.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.mapkit.geometry.Point
import com.google.gson.annotations.SerializedName

data class Location(
        @field:SerializedName("location_id") val id: Long = 0,
        @field:SerializedName("region_id") val regionId: Long = 0,
        val name: String = "",
        @field:SerializedName("center_lat") val lat: Double = 0.0,
        @field:SerializedName("center_lng") val lng: Double = 0.0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }

    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(regionId)
        parcel.writeString(name)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Locations are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Location
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Anything that renders items through toString, such as a plain list adapter, shows only the
     * name.
     */
    override fun toString(): String {
        return name
    }

    /**
     * Point takes latitude first, then longitude.
     */
    fun toPoint(): Point = Point(lat, lng)
}
