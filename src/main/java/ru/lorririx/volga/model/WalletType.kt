/*
 * Describes a wallet type that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel and CREATOR must handle the five fields in the same order. The
 * companion groups the known type and category ids and adds helpers for pass checks and the card
 * type id.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.common.ResourceProvider
import ru.datapax.izhevsk.R

data class WalletType(
        @SerializedName("wallet_type_id") var id: Int = 0,
        @SerializedName("wallet_category_id") var categoryId: Int = 0,
        var name: String = "",
        @SerializedName("location_id") var locationId: Long = 0,
        @SerializedName("price_per_item") var pricePerItem: Int = 0
) : Parcelable {

    /**
     * Field order here is the contract with createFromParcel: id, categoryId, name, locationId,
     * pricePerItem. Changing one side alone misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(categoryId)
        parcel.writeString(name)
        parcel.writeLong(locationId)
        parcel.writeInt(pricePerItem)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val CASH = 1
        const val PASS = 2
        const val CARD = 10001

        const val CATEGORY_CASH = 1
        const val CATEGORY_PASS = 2
        const val CATEGORY_SCHOOL = 3
        const val CATEGORY_PASS_TROLLEY = 4
        const val CATEGORY_PASS_TRAM = 5
        const val CATEGORY_PASS_UNITED = 6
        const val CATEGORY_CARD = 7
        const val CATEGORY_G_PAY = 8
        const val CATEGORY_PASS_SHIP = 9

        const val PASS_SCHOOL = 6

        val PASS_CATEGORIES = listOf(CATEGORY_PASS,
                CATEGORY_PASS_TROLLEY,
                CATEGORY_PASS_TRAM,
                CATEGORY_PASS_UNITED,
                CATEGORY_PASS_SHIP,
                CATEGORY_SCHOOL)

        /**
         * Copies PASS_CATEGORIES and drops CATEGORY_SCHOOL, leaving the five other pass
         * categories. The list is mutable and shared, so any edit affects every reader.
         */
        val MAIN_PASS_CATEGORIES: MutableList<Int> = PASS_CATEGORIES.toMutableList().also {
            it.remove(CATEGORY_SCHOOL)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletType> {
            override fun createFromParcel(parcel: Parcel): WalletType {
                return WalletType(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<WalletType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Throws NumberFormatException if the resource text is not a plain integer.
         */
        fun getWalletCardType(rm: ResourceProvider): Int =
                rm.getString(R.string.wallet_card_type_id).toInt()

        /**
         * A null category is not in the list, so it yields false.
         */
        fun isPass(categoryType: Int?) = PASS_CATEGORIES.contains(categoryType)
    }
}
