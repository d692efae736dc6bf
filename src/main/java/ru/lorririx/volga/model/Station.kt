/*
 * Describes a station with its coordinates, location id and an optional arrival. Gson maps it from
 * JSON, and Room stores it with the arrival's columns prefixed arr_. Parcel writing and reading
 * mirror each other field by field.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Station(
    @SerializedName("station_id") var id: Long = 0L,
    var name: String = "",
    var address: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    @SerializedName("location_id") var locationId: Long = 0L,
    @androidx.room.Embedded(prefix = "arr_")
    @SerializedName("arrival_time") var arrival: Arrival? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Any display that relies on toString shows only the name, not the data-class listing of all
     * fields.
     */
    override fun toString() = name

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(address)
        writeDouble(lat)
        writeDouble(lng)
        writeLong(locationId)
        // A 1 or 0 marker comes before the optional arrival so the reader knows whether Arrival
        // data follows. A null arrival writes only 0.
        arrival?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }

    class Creator : Parcelable.Creator<Station> {
        override fun createFromParcel(source: Parcel): Station = with(source) {
            Station(readLong(),
                    readString()!!,
                    readString()!!,
                    readDouble(),
                    readDouble(),
                    readLong(),
                    if (readInt() != 0) Arrival.CREATOR.createFromParcel(this) else null)
        }

        override fun newArray(size: Int): Array<Station?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Station> = Creator()
    }
}
