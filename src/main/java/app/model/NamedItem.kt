package app.model

import android.os.Parcelable

/**
 * Shared shape for items shown by name; every implementer must also be Parcelable.
 */
interface NamedItem : Parcelable {
	val name: String
	val secondName: String
	val description: String?
}
