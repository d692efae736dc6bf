/*
 * Route2 is passed between screens as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order. The station list goes
 * out as a count followed by each station, and the optional arrival as a 0/1 flag followed by its
 * body. isSelected is written last and restored after construction. The alias getters expose the
 * same fields under other names.
 */
package app.route

import android.os.Parcel
import android.os.Parcelable
import items.Arrival2
import items.Station2

/**
 * A route row in the lists (built by RouteMapper): its stations and, for a station's route list,
 * the arrival summary at that station. isSelected is outside the constructor, so equals and
 * hashCode ignore it.
 */
data class Route2(
    val id: Long,
    val name: String,
    val subName: String,
    val vehicleTypeId: Int,
    val firstStationName: String,
    val endStationName: String,
    val startEndTitle: String,
    val stations: List<Station2>,
    val selectedStationArrival: Arrival2?,
    val color: String?,
    val hasSubscription: Boolean
) : Parcelable {

    var isSelected: Boolean = false

    // Names the list views read for the same fields.
    val vehicleType: Int get() = vehicleTypeId
    val type: Int get() = vehicleTypeId
    val fromStation: String get() = firstStationName
    val toStation: String get() = endStationName
    val endStation: String get() = endStationName
    val lastStationName: String get() = endStationName
    val label: String get() = subName
    val plate: String? get() = color
    val arrival: Arrival2? get() = selectedStationArrival

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(subName)
        dest.writeInt(vehicleTypeId)
        dest.writeString(firstStationName)
        dest.writeString(endStationName)
        dest.writeString(startEndTitle)
        // The count tells the reader how many stations follow: for 3 stations it writes 3, then
        // three station bodies, and List(3) reads them back.
        dest.writeInt(stations.size)
        stations.forEach { it.writeToParcel(dest, flags) }
        // A flag of 1 is followed by the arrival, and 0 stands for null; the reader rebuilds the
        // arrival only when the flag is not 0.
        selectedStationArrival?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(color)
        dest.writeInt(if (hasSubscription) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Route2> {
        override fun createFromParcel(parcel: Parcel): Route2 {
            // The reads mirror the writes one for one. A field added or moved on only one side
            // shifts every later read.
            val route = Route2(
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                List(parcel.readInt()) { Station2.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() != 0) Arrival2.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readInt() != 0
            )
            route.isSelected = parcel.readInt() != 0
            return route
        }

        override fun newArray(size: Int): Array<Route2?> = arrayOfNulls(size)
    }
}
