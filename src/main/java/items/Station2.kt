/*
 * Parcelable station row for the lists, written and read by hand; the optional arrival is nested
 * after a presence flag, and toStation drops the arrival and the selection to build the domain
 * Station.
 */
package items

import android.os.Parcel
import android.os.Parcelable
import ru.lorririx.volga.model.Station

/**
 * A station row in the route, blind-mode and picker lists (built by StationMapper), with its
 * formatted arrival and whether it is the selected station.
 */
data class Station2(
    val id: Long,
    val name: String,
    val address: String,
    val lat: Double,
    val lng: Double,
    val arrival: Arrival2? = null,
    val selected: Boolean = false
) : Parcelable {

    val latitude: Double get() = lat
    val longitude: Double get() = lng
    val isSelected: Boolean get() = selected

    fun withArrival(arrival: Arrival2): Station2 = copy(arrival = arrival)

    fun toStation(): Station = Station(id = id, name = name, address = address, lat = lat, lng = lng)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        // Writes 1 followed by the arrival's own fields, or just 0, so createFromParcel knows
        // whether an Arrival2 follows; the flag and the field order must match the reader exactly.
        arrival?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Station2> {
        /**
         * Reads in write order: id, name, address, lat, lng, the arrival flag with its arrival,
         * then selected. A null name or address becomes "".
         */
        override fun createFromParcel(parcel: Parcel) = Station2(
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readDouble(),
            if (parcel.readInt() != 0) Arrival2.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Station2?> = arrayOfNulls(size)
    }
}
