/*
 * Holds one transit vehicle's state, mapped from JSON keys by Gson's SerializedName and stored by
 * Room, which skips the Ignore fields and flattens the Embedded objects into columns with the
 * given prefixes. It also implements Parcelable by hand. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order. A nullable
 * nested object is written as a 0 or 1 marker, and a list is written as a count followed by its
 * elements. A field added or moved must change both methods at the same position, or every later
 * read is misaligned.
 */
package ru.lorririx.volga.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor. A
 * value never supplied keeps its default, so percentToNextStation starts at 0.5, halfway.
 */
data class Vehicle(
    @SerializedName("vehicle_id") var id: String = "",
    @SerializedName("vehicle_type_id") var type: Int = 0,
    @SerializedName("license_number") var licenseNumber: String = "",
    @SerializedName("board_number") var boardNumber: String = "",
    @SerializedName("route_id") var routeId: Long = 0,
    @SerializedName("route_name") var routeName: String = "",
    @androidx.room.Ignore
    var route: Route? = null,
    var model: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var speed: Int = 0,
    var course: Int = 0,
    @SerializedName("u_inv") var disabledSupport: Boolean = false,
    @androidx.room.Ignore
    @SerializedName("next_path_points") var nextPoints: List<PathPoint> = listOf(),
    @androidx.room.Ignore
    @SerializedName("prev_path_points") var prevPoints: List<PathPoint> = listOf(),
    @androidx.room.Embedded(prefix = "st_")
    @SerializedName("next_station") var station: Station? = null,
    @SerializedName("next_station_id") var nextStationId: Long = 0,
    @androidx.room.Embedded(prefix = "car_")
    var carrier: Carrier? = null,
    @androidx.room.Embedded(prefix = "qr_")
    @SerializedName("qr_vehicle") var qr: QrVehicle? = null,
    @SerializedName("time_location") var locationTime: Date? = null,
    @SerializedName("traversed_part_from_prev_station") var percentToNextStation: Float = 0.5f,
    var distance: Float = 0f
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Nested parcelables are written by calling their own writeToParcel inline rather than through
     * writeParcelable. The reader must therefore call the matching creator directly, with no class
     * name stored in between.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(licenseNumber)
        parcel.writeString(boardNumber)
        parcel.writeLong(routeId)
        parcel.writeString(routeName)
        // The 0 or 1 marker written here lets createFromParcel decide whether the route's data
        // follows. When the route is null, only the 0 is written.
        if (route == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            route?.writeToParcel(parcel, flags)
        }
        parcel.writeString(model)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(speed)
        parcel.writeInt(course)
        parcel.writeInt(if (disabledSupport) 1 else 0)
        // The size goes first so the reader knows how many points to rebuild. An empty list writes
        // just 0, so a list of 2 points writes 2 followed by both points.
        parcel.writeInt(nextPoints.size)
        nextPoints.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(prevPoints.size)
        prevPoints.forEach { it.writeToParcel(parcel, flags) }
        if (station == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            station?.writeToParcel(parcel, flags)
        }
        parcel.writeLong(nextStationId)
        if (carrier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            carrier?.writeToParcel(parcel, flags)
        }
        if (qr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            qr?.writeToParcel(parcel, flags)
        }
        // writeSerializable accepts a null Date, so no marker is needed here, unlike the nested
        // objects above.
        parcel.writeSerializable(locationTime)
        parcel.writeFloat(percentToNextStation)
        parcel.writeFloat(distance)
    }

    companion object CREATOR : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(parcel: Parcel): Vehicle {
            // The not-null assertion holds because writeToParcel always writes non-null strings
            // for these fields. A parcel with a null in these slots would throw here.
            val id = parcel.readString()!!
            val type = parcel.readInt()
            val licenseNumber = parcel.readString()!!
            val boardNumber = parcel.readString()!!
            val routeId = parcel.readLong()
            val routeName = parcel.readString()!!
            // Only a marker of exactly 0 means null. Any other value makes the next bytes be read
            // as a Route.
            val route = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<Route>().createFromParcel(parcel)
            }
            val model = parcel.readString()!!
            val lat = parcel.readDouble()
            val lng = parcel.readDouble()
            val speed = parcel.readInt()
            val course = parcel.readInt()
            val disabledSupport = parcel.readInt() != 0
            val nextPointsCount = parcel.readInt()
            // The list is created with the count as its capacity and then filled by reading that
            // many points in order.
            val nextPoints = ArrayList<PathPoint>(nextPointsCount)
            repeat(nextPointsCount) { nextPoints.add(PathPoint.CREATOR.createFromParcel(parcel)) }
            val prevPointsCount = parcel.readInt()
            val prevPoints = ArrayList<PathPoint>(prevPointsCount)
            repeat(prevPointsCount) { prevPoints.add(PathPoint.CREATOR.createFromParcel(parcel)) }
            val station = if (parcel.readInt() == 0) {
                null
            } else {
                Station.CREATOR.createFromParcel(parcel)
            }
            val nextStationId = parcel.readLong()
            val carrier = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<Carrier>().createFromParcel(parcel)
            }
            val qr = if (parcel.readInt() == 0) {
                null
            } else {
                QrVehicle.CREATOR.createFromParcel(parcel)
            }
            // The cast to a nullable Date mirrors the possibly null Date that writeSerializable
            // wrote.
            val locationTime = parcel.readSerializable() as Date?
            val percentToNextStation = parcel.readFloat()
            val distance = parcel.readFloat()
            // Passing every value by name keeps this rebuild correct even though the read order
            // differs from the constructor order for no field.
            return Vehicle(
                id = id,
                type = type,
                licenseNumber = licenseNumber,
                boardNumber = boardNumber,
                routeId = routeId,
                routeName = routeName,
                route = route,
                model = model,
                lat = lat,
                lng = lng,
                speed = speed,
                course = course,
                disabledSupport = disabledSupport,
                nextPoints = nextPoints,
                prevPoints = prevPoints,
                station = station,
                nextStationId = nextStationId,
                carrier = carrier,
                qr = qr,
                locationTime = locationTime,
                percentToNextStation = percentToNextStation,
                distance = distance
            )
        }

        /**
         * Supplies the empty array that Android needs when unparceling arrays of Vehicle.
         */
        override fun newArray(size: Int): Array<Vehicle?> = arrayOfNulls(size)
    }
}
