/*
 * Describes a priced option with its wallet type and category, read from JSON by Gson and carried
 * as a Parcelable. The parcel order set in writeToParcel is id, amount, name, wallet type id, then
 * wallet category id.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Price(
        @SerializedName("price_id")
        val id: Long = 0,
        val amount: Int = 0,
        val name: String = "",
        @SerializedName("wallet_type_id")
        val walletTypeId: Int = 0,
        @SerializedName("wallet_category_id")
        val walletCategoryId: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(amount)
        parcel.writeString(name)
        parcel.writeInt(walletTypeId)
        parcel.writeInt(walletCategoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            // Reads the fields back in write order. Name is a non-null property, so it is never
            // written as null, and the non-null assertion holds for parcels made by writeToParcel.
            return Price(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
