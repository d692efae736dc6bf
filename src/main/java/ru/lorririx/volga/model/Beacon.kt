/*
 * Beacon identifies a beacon by its UUID and its major and minor numbers, and is parcelled as a
 * string followed by two ints. createFromParcel reads these in the same order they were written.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable

data class Beacon(
    val uuid : String = "",
    val major : Int = 0,
    val minor : Int = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.run {
            writeString(uuid)
            writeInt(major)
            writeInt(minor)
        }
    }

    companion object CREATOR : Parcelable.Creator<Beacon> {

        override fun createFromParcel(inp : Parcel) = inp.run {
            // The arguments are evaluated left to right, so the first readInt fills major and the
            // second fills minor.
            Beacon(readString()!!, readInt(), readInt())
        }

        override fun newArray(size : Int) = arrayOfNulls<Beacon>(size)
    }
}
