/*
 * Holds one named schedule entry, with a title, an optional address, a vehicle type and a list of
 * ids, and exposes it through NamedItem: title serves as secondName and address as description.
 * Equality and hashing cover all five fields, and the Parcelable pair writes and reads them in one
 * fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class BlindSchedule(override val name: String, private val title: String, private val address: String?, val vehicleType: Int,
					val ids: List<Long>) : NamedItem {

	override val secondName = title

	override val description = address

	override fun equals(other: Any?) = when {
		this === other -> true
		other !is BlindSchedule -> false
		else -> name == other.name
				&& title == other.title
				&& address == other.address
				&& vehicleType == other.vehicleType
				&& ids == other.ids
	}

	override fun hashCode(): Int {
		var result = name.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + (address?.hashCode() ?: 0)
		result = 31 * result + vehicleType
		result = 31 * result + ids.hashCode()
		return result
	}

	override fun toString() = name

	override fun describeContents() = 0

	/**
	 * Field order here must match createFromParcel exactly, and the id count written first tells
	 * the reader how many longs follow; for example, ids [5, 9] are written as 2, 5, 9.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(name)
		out.writeString(title)
		out.writeString(address)
		out.writeInt(vehicleType)
		out.writeInt(ids.size)
		ids.forEach(out::writeLong)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<BlindSchedule> {
			override fun createFromParcel(source: Parcel): BlindSchedule {
				val name = source.readString()
				val label = source.readString()
				val address = source.readString()
				val vehicleType = source.readInt()
				val idsCount = source.readInt()
				val ids = ArrayList<Long>(idsCount)
				for (i in 0 until idsCount) {
					ids += source.readLong()
				}
				// Only address was allowed to be null when written, so parcels made by
				// writeToParcel satisfy the two assertions.
				return BlindSchedule(name!!, label!!, address, vehicleType, ids)
			}

			override fun newArray(size: Int) = arrayOfNulls<BlindSchedule>(size)
		}
	}
}
