package beacons

import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.services.BeaconService.BeaconId

/**
 * What is known about one beacon seen by BeaconService: the vehicle the server named for it (null
 * while unknown or when the lookup failed) and the last measured distance. Two states are equal
 * when they are for the same beacon, whatever their vehicle or distance.
 */
class BeaconState(
    val id: BeaconId,
    val vehicle: Vehicle?,
    val distance: Double = 0.0,
    val isSent: Boolean = false
) {
    /** Nearest first. */
    val sortKey: Double get() = distance

    fun isPaymentAvailable(): Boolean = vehicle != null

    override fun equals(other: Any?): Boolean = other is BeaconState && id == other.id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "BeaconState(id=$id, vehicle=${vehicle?.id}, distance=$distance, isSent=$isSent)"
}
