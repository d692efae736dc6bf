package beacons

/**
 * One vehicle the user can pay a ride in, from a beacon in it and/or from its position near the
 * user (BeaconPaymentText's rows, RouteAdapter's RouteItem).
 */
data class VehiclePayment(
    /** The vehicle id that RideInteractor.loadRide takes. */
    val rideId: String,
    val isIbeacon: Boolean,
    val isLocation: Boolean,
    val routeNumber: String,
    val transportType: Int,
    val routeColor: String?,
    /** Metres. */
    val distance: Double,
    val routeName: String,
    val boardValues: String,
    val hasCoords: Boolean,
    val hasBeacon: Boolean,
    val regNumber: String
)
