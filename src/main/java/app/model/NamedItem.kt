package app.model

import android.os.Parcelable

/**
 * Shared shape for items shown by name; every implementer must also be Parcelable.
 */
interface NamedItem : Parcelable {
	val name: String
	val secondName: String
	/** The name the search list and search code read for secondName. */
	val label: String get() = secondName
	val description: String?
}
