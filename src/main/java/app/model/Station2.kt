/*
 * Describes one search place, either a stop or an address, with names, address text, a stop flag,
 * coordinates and an optional description, and serves it to the search list through NamedItem.
 * Every constructor parameter after name has a default, so a place can be built from a name alone.
 * Equality, hashing and parcelling all cover the same seven fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class Station2(override val name: String, override val secondName: String = "", val address: String = "",
			  val accessible: Boolean = false, val latitude: Double = 0.0, val longitude: Double = 0.0,
			  override val description: String? = null) : Parcelable, NamedItem {

	// Names the search code reads for the same fields: accessible means "is a stop" (sent as point
	// type 2, an address as 1), description is the list header.
	val lat: Double get() = latitude
	val lng: Double get() = longitude
	val isAccessible: Boolean get() = accessible

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Station2) return false

		if (name != other.name) return false
		if (secondName != other.secondName) return false
		if (address != other.address) return false
		if (accessible != other.accessible) return false
		// Double.compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which
		// keeps equals consistent with the Double hashCode used below.
		if (latitude.compareTo(other.latitude) != 0) return false
		if (longitude.compareTo(other.longitude) != 0) return false
		if (description != other.description) return false

		return true
	}

	override fun hashCode(): Int {
		var result = name.hashCode()
		result = 31 * result + secondName.hashCode()
		result = 31 * result + address.hashCode()
		result = 31 * result + (if (accessible) 1 else 0)
		result = 31 * result + latitude.hashCode()
		result = 31 * result + longitude.hashCode()
		result = 31 * result + (description?.hashCode() ?: 0)
		return result
	}

	override fun toString() = name

	override fun describeContents() = 0

	/**
	 * Written in the order name, secondName, address, accessible as 1 or 0, latitude, longitude,
	 * description, and createFromParcel must read in exactly this order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(name)
		out.writeString(secondName)
		out.writeString(address)
		out.writeInt(if (accessible) 1 else 0)
		out.writeDouble(latitude)
		out.writeDouble(longitude)
		out.writeString(description)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Station2> {
			override fun createFromParcel(source: Parcel): Station2 {
				// The reads happen in argument order because Kotlin evaluates arguments left to
				// right, which matches the order writeToParcel uses.
				return Station2(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() != 0,
				source.readDouble(), source.readDouble(), source.readString())
			}

			override fun newArray(size: Int) = arrayOfNulls<Station2>(size)
		}
	}
}
