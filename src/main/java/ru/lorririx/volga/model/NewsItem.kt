/*
 * Holds one news entry for display and passes it between components as a Parcelable. Title and
 * preview are required, while the picture URL, body, body URL and date may be null. The date is
 * written as a Serializable, so writeToParcel and createFromParcel must keep the same six-field
 * order.
 */
package ru.lorririx.volga.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class NewsItem(
        val title: String,
        val pictureUrl: String?,
        val preview: String,
        val body: String?,
        val bodyUrl: String?,
        val date: Date?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsItem> = Creator()
    }

    class Creator : Parcelable.Creator<NewsItem> {
        override fun createFromParcel(parcel: Parcel): NewsItem {
            // The !! assertions on title and preview throw if the parcel holds null in those
            // slots. The nullable fields pass null straight through.
            return NewsItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<NewsItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(pictureUrl)
        parcel.writeString(preview)
        parcel.writeString(body)
        parcel.writeString(bodyUrl)
        parcel.writeSerializable(date)
    }
}
