/*
 * Arrival holds one vehicle's expected arrival at a station on a route, filled by Gson from JSON
 * through the SerializedName keys and moved between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the same fields in the same order, because a
 * Parcel is read back strictly in sequence.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Arrival(

                @field:SerializedName("vehicle_id")
                var vehicleId: String = "",

                @field:SerializedName("route_id")
                var routeId: Long = 0,

                @field:SerializedName("station_id")
                var stationId: Long = 0,

                @field:SerializedName("arrival_time")
                var time: Date? = null,

                @field:SerializedName("arrival_time_comment")
                var comment: String = "",

                @field:SerializedName("license_number")
                var licenseNumber: String = "",

                @field:SerializedName("u_inv")
                var disabledSupport: Boolean = false

) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(vehicleId)
		dest.writeLong(routeId)
		dest.writeLong(stationId)
		// writeSerializable accepts a null time, so a missing arrival time round-trips as null.
		dest.writeSerializable(time)
		dest.writeString(comment)
		dest.writeString(licenseNumber)
		dest.writeInt(if (disabledSupport) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<Arrival> {
		override fun createFromParcel(parcel: Parcel): Arrival {
			// The non-null assertion holds because vehicleId, comment and licenseNumber are
			// non-nullable and were written as real strings.
			val vehicleId = parcel.readString()!!
			val routeId = parcel.readLong()
			val stationId = parcel.readLong()
			val time = parcel.readSerializable() as Date?
			val comment = parcel.readString()!!
			val licenseNumber = parcel.readString()!!
			// Any nonzero int reads as true, which matches the 1/0 encoding used when writing.
			val disabledSupport = parcel.readInt() != 0
			return Arrival(vehicleId, routeId, stationId, time, comment, licenseNumber, disabledSupport)
		}

		override fun newArray(size: Int): Array<Arrival?> {
			return arrayOfNulls(size)
		}
	}
}
