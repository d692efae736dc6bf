/*
 * Row model for a station list that can travel through a Parcel. The station is always present,
 * arrival and vehicle are optional, and isCurrent is mutable so the closest-station pass can
 * toggle it.
 */
package app.galdalia

import android.os.Parcel
import android.os.Parcelable
import ru.lorririx.volga.model.Vehicle
import items.Arrival2
import items.Station2

data class GaldaLiaViewData(
    val station: Station2,
    val arrival: Arrival2? = null,
    val vehicle: Vehicle? = null,
    var isCurrent: Boolean = false
) : Parcelable {

    /**
     * Field order and the 1/0 presence flags before each optional object must match
     * createFromParcel exactly, because reading relies on Kotlin evaluating constructor arguments
     * left to right.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        station.writeToParcel(parcel, flags)
        arrival?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        vehicle?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isCurrent) { 1 } else { 0 })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GaldaLiaViewData> {
        override fun createFromParcel(parcel: Parcel): GaldaLiaViewData {
            return GaldaLiaViewData(
                Station2.CREATOR.createFromParcel(parcel),
                parcel.readInt().takeIf { it != 0 }?.let { Arrival2.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { Vehicle.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GaldaLiaViewData?> {
            return arrayOfNulls(size)
        }
    }
}
