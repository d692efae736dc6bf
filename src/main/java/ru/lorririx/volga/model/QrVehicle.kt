/*
 * Holds a QR vehicle id and a UUID string, read from JSON by Gson and parcelled as a long followed
 * by a string.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QrVehicle(
        @SerializedName("qr_vehicle_id")
        var id: Long = 0,
        @SerializedName("qr_uuid")
        var uuid: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrVehicle> {
        override fun createFromParcel(parcel: Parcel): QrVehicle {
            // Reads the long and then the string, matching the write order; uuid is non-null, so
            // the assertion holds for parcels made by writeToParcel.
            return QrVehicle(
                    parcel.readLong(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QrVehicle?> {
            return arrayOfNulls(size)
        }
    }
}
