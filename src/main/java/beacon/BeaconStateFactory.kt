package beacon

import beacons.BeaconState
import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.services.BeaconService.VehicleBeacon

/**
 * Builds beacon states for BeaconSyncManager from what BeaconService reports.
 */
class BeaconStateFactory {

    /**
     * The cached state with the new distance, or null when the cache cannot answer (no cached state,
     * or one without a vehicle), so the vehicle is looked up again.
     */
    fun update(cached: BeaconState?, beacon: VehicleBeacon): BeaconState? {
        if (cached?.vehicle == null) return null
        return BeaconState(beacon.id, cached.vehicle, beacon.distance)
    }

    fun create(vehicle: Vehicle, beacon: VehicleBeacon): BeaconState =
        BeaconState(beacon.id, vehicle, beacon.distance)
}
