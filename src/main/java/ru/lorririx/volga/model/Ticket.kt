/*
 * Holds a ticket as read from JSON through Gson's SerializedName keys and passed between Android
 * components as a Parcelable. writeToParcel and each Creator must handle fields in the same order:
 * three strings, then each nullable nested object behind a 0/1 presence int, the price list behind
 * its size, two dates, and the receipt URL. Zone uses the same presence-flag pattern for its two
 * stations. Adding or moving a field means changing writer and reader together, or every later
 * field is read from the wrong position.
 */
package ru.lorririx.volga.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Ticket(
  @SerializedName("ticket_id") val id: String = "",
  @SerializedName("login_ticket_id") val uuid: String = "",
  @SerializedName("check_url") val checkUrl: String = "",
  val route: Route? = null,
  val zone: Zone? = null,
  val prices: List<Price> = listOf(),
  val vehicle: Vehicle? = null,
  val time: Date? = null,
  @SerializedName("expired_at") val expireTime: Date? = null,
  @SerializedName("receipt_url") val receiptUrl: String? = null
): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(uuid)
    parcel.writeString(checkUrl)
    // A 0 marks an absent route and 1 a present one, and createFromParcel reads this int first to
    // decide whether a route follows.
    if (route == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      route.writeToParcel(parcel, flags)
    }
    if (zone == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      zone.writeToParcel(parcel, flags)
    }
    // The count goes first so the reader knows how many Price entries follow, and an empty list
    // writes only 0.
    parcel.writeInt(prices.size)
    prices.forEach {
      it.writeToParcel(parcel, flags)
    }
    if (vehicle == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      vehicle.writeToParcel(parcel, flags)
    }
    // Parcel's serializable form records null itself, so the dates need no presence flag.
    parcel.writeSerializable(time)
    parcel.writeSerializable(expireTime)
    parcel.writeString(receiptUrl)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Ticket> = Creator()
  }

  class Creator : Parcelable.Creator<Ticket> {

    /**
     * The !! on the first three strings holds because writeToParcel always writes the non-null id,
     * uuid and checkUrl; Route is looked up through parcelableCreator while the other nested types
     * use their CREATOR fields.
     */
    override fun createFromParcel(parcel: Parcel) = Ticket(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      if (0 == parcel.readInt()) null else parcelableCreator<Route>().createFromParcel(parcel),
      if (0 == parcel.readInt()) null
      else Zone.CREATOR.createFromParcel(parcel),
      mutableListOf<Price>().apply {
        repeat(parcel.readInt()) {
          add(Price.CREATOR.createFromParcel(parcel))
        }
      },
      if (0 == parcel.readInt()) null else Vehicle.CREATOR.createFromParcel(parcel),
      parcel.readSerializable() as Date?,
      parcel.readSerializable() as Date?,
      parcel.readString()
    )

    override fun newArray(size: Int) = arrayOfNulls<Ticket>(size)
  }

  data class Zone(
    @SerializedName("start_station") val startStation: Station? = null,
    @SerializedName("end_station") val endStation: Station? = null
  ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      if (startStation == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        startStation.writeToParcel(parcel, flags)
      }
      if (endStation == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        endStation.writeToParcel(parcel, flags)
      }
    }

    override fun describeContents() = 0

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Zone> = Creator()
    }

    class Creator : Parcelable.Creator<Zone> {
      override fun createFromParcel(parcel: Parcel) = Zone(
        if (0 == parcel.readInt()) null else Station.CREATOR.createFromParcel(parcel),
        if (0 == parcel.readInt()) null else Station.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int) = arrayOfNulls<Zone>(size)
    }
  }
}
