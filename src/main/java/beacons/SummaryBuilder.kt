package beacons

import ru.lorririx.volga.model.Vehicle

/**
 * The payment dialog's list: vehicles named by beacons first (in the order given), then the nearby
 * vehicles no beacon named. A vehicle found both ways is listed once, as a beacon payment.
 */
class SummaryBuilder {

    fun build(beacons: Set<BeaconState>, vehicles: List<Vehicle>): List<VehiclePayment> {
        val nearby = vehicles.associateBy { it.id }
        val byBeacon = beacons.filter { it.isPaymentAvailable() }
            .distinctBy { it.vehicle!!.id }
            .map { state ->
                val vehicle = state.vehicle!!
                toPayment(vehicle, state.distance, beacon = true, location = nearby.containsKey(vehicle.id))
            }
        val beaconIds = byBeacon.map { it.rideId }.toSet()
        val byLocation = vehicles.filter { it.id !in beaconIds }
            .map { toPayment(it, it.distance.toDouble(), beacon = false, location = true) }
        return byBeacon + byLocation
    }

    private fun toPayment(vehicle: Vehicle, distance: Double, beacon: Boolean, location: Boolean) = VehiclePayment(
        rideId = vehicle.id,
        isIbeacon = beacon,
        isLocation = !beacon,
        routeNumber = vehicle.routeName,
        transportType = vehicle.type,
        routeColor = vehicle.route?.colorHex,
        distance = distance,
        routeName = vehicle.route?.title ?: "",
        boardValues = vehicle.boardNumber,
        hasCoords = location,
        hasBeacon = beacon,
        regNumber = vehicle.licenseNumber
    )
}
