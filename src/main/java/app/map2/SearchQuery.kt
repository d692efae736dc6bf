/*
 * Carries an origin and a destination name, either of which may be null, as a Parcelable.
 * writeToParcel writes from and then to, and the creator reads them back in that same order, so
 * the two must stay in step.
 */
package app.map2

import android.os.Parcel
import android.os.Parcelable
import app.model.Station2 as Suggest

class SearchQuery(
    val from: String? = null,
    val to: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        // Zero marks a parcel that holds no file descriptors.
        return 0
    }

    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchQuery> = SearchQueryCreator()

        /**
         * Keeps only the name of each suggestion.
         */
        fun create(fromSuggest: Suggest, toSuggest: Suggest): SearchQuery {
            return SearchQuery(fromSuggest.name, toSuggest.name)
        }
    }

    class SearchQueryCreator : Parcelable.Creator<SearchQuery> {
        override fun createFromParcel(parcel: Parcel) = SearchQuery(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SearchQuery?> {
            return arrayOfNulls(size)
        }
    }
}
