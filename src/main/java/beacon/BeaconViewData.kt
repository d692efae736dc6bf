package beacon

/**
 * BeaconRepository's name for the beacon states it passes from BeaconSyncManager to the payment
 * dialog: the same class as beacons.BeaconState.
 */
typealias BeaconViewData = beacons.BeaconState
