package items

import android.os.Parcel
import android.os.Parcelable

/**
 * One formatted arrival in the station and route lists (built by ArrivalFormatter): title is the
 * main time label, subtitle the following arrivals.
 */
data class Arrival2(
    val vehicleId: String,
    val stationId: Long,
    val licenseNumber: String,
    val title: String,
    val subtitle: String?,
    val disabledSupport: Boolean
) : Parcelable {

    // Names the list views read for title and subtitle.
    val arrivalTimeText: String get() = title
    val firstArrival: String get() = title
    val label: String get() = title
    val otherArrivals: String? get() = subtitle
    val othersLabel: String? get() = subtitle

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vehicleId)
        dest.writeLong(stationId)
        dest.writeString(licenseNumber)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(if (disabledSupport) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Arrival2> {
        override fun createFromParcel(parcel: Parcel) = Arrival2(
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Arrival2?> = arrayOfNulls(size)
    }
}
