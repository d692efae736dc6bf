/*
 * Bound Android service that ranges nearby BLE beacons with AltBeacon and publishes them as a list
 * sorted by distance. onCreate sets up the beacon parser, and onStartCommand must run before
 * ranging starts, because binding only returns the binder. On each ranging callback, the beacons
 * found are turned into VehicleBeacon, merged into the running list by uuid/major/minor, and
 * counted down if absent. The list is then sorted and a copy is posted to the binder's LiveData.
 * onDestroy stops ranging and removes the callbacks.
 */
package ru.lorririx.volga.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Region

class BeaconService : Service() {

    private lateinit var beaconManager: BeaconManager

    /**
     * Running list of beacons, ordered by ascending distance after each callback; only the ranging
     * callback changes it, and onStartCommand replaces it.
     */
    private var beacons: MutableList<VehicleBeacon> = mutableListOf()

    // region without identifiers, so it matches every beacon
    private val region = Region("myMonitoringUniqueId", null, null, null)

    private val binder: LocalBinder = LocalBinder()

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    inner class LocalBinder : Binder() {
        /**
         * Clients that bind read updates here; a value is posted on every ranging callback,
         * including callbacks that find no beacons.
         */
        val liveData: MutableLiveData<List<VehicleBeacon>> = MutableLiveData()
    }

    override fun onCreate() {
        super.onCreate()

        beaconManager = BeaconManager.getInstanceForApplication(this)

        // The scan-job setting is changed only while no consumer is bound; otherwise the existing
        // setting stays.
        if (!beaconManager.isAnyConsumerBound) {
            beaconManager.setEnableScheduledScanJobs(false)
        }

        // iBeacon layout, with an extra data frame parser attached
        val iBeaconParser = BeaconParser()
                .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25")
        // The two d fields of the extra frame become extraDataFields entries 0 and 1, which
        // mapBeacons reads as battery and temperature.
        iBeaconParser.addExtraDataParser(BeaconParser()
                .setBeaconLayout("x,m:2-3=0115,d:7-7,d:8-8"))
        beaconManager.beaconParsers.add(iBeaconParser)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A new start command resets the tracking state, so countdowns begin fresh.
        beacons = mutableListOf()

        // Clearing notifiers first keeps repeated onStartCommand calls from stacking duplicate
        // callbacks.
        beaconManager.removeAllRangeNotifiers()

        beaconManager.addRangeNotifier { beaconsResult, beaconRegion ->
            handleBeacons(this, beaconsResult, beaconRegion)
        }

        beaconManager.startRangingBeacons(region)

        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        beaconManager.stopRangingBeacons(region)
        beaconManager.removeAllRangeNotifiers()
        super.onDestroy()
    }

    private fun handleBeacons(service: BeaconService, beacons: Collection<Beacon>, beaconRegion: Region?) {
        Log.d("BeaconService", "found beacons: ${beacons.size}")

        service.mapBeacons(beacons)

        Log.d("BeaconService", "mapped beacons: ${service.beacons.size}")

        // notify world about new data
        service.binder.liveData.postValue(ArrayList(service.beacons))
    }


    private fun mapBeacons(beacons: Collection<Beacon>) {

        val mappedBeacons = beacons.map {
            val battery = it.extraDataFields.getOrNull(0)
            val temp = it.extraDataFields.getOrNull(1)
            val id = it.id1
            val major = it.id2
            val minor = it.id3
            val name = it.bluetoothName
            val distance = it.distance

            Log.d("BeaconService",
                    "id: $id major: $major minor: $minor name: $name distance: $distance battery: $battery temperature: $temp")

            // battery is null when no extra data frame was parsed for this beacon.
            VehicleBeacon(BeaconId(it.id1.toString(), it.id2.toString(), it.id3.toString()), it.distance, battery?.toInt())
        }

        // Merge runs first, so every beacon seen now is a fresh object with countdown 40, and
        // expire then decrements only the beacons that are absent. Example: a beacon missing from
        // 40 callbacks in a row reaches 0 and is removed, and if it reappears first its countdown
        // is reset.
        mergeBeacons(mappedBeacons)
        expireBeacons(mappedBeacons)

        if (this.beacons.size > 1) {
            this.beacons.sortWith(BeaconDistanceComparator())
        }
    }

    private fun expireBeacons(mappedBeacons: List<VehicleBeacon>) {
        val iterator = beacons.iterator()
        while (iterator.hasNext()) {
            val beacon = iterator.next()
            // contains uses VehicleBeacon.equals, which compares only the id.
            if (!mappedBeacons.contains(beacon)) beacon.countdown--
            if (beacon.countdown <= 0) {
                iterator.remove()
            }
        }
    }

    /**
     * Replaces stored beacons with the mapped ones and adds new ones
     */
    private fun mergeBeacons(mappedBeacons: List<VehicleBeacon>) {
        for (beacon in mappedBeacons) {
            // If a scan holds two entries with the same id, the later one overwrites the earlier
            // one.
            val idx = beacons.indexOf(beacon)
            if (idx >= 0) {
                beacons[idx] = beacon
            } else {
                beacons.add(beacon)
            }
        }
    }

    class VehicleBeacon(val id: BeaconId, val distance: Double, val battery: Int?) {
        // number of scans without this beacon before it is dropped
        var countdown = 40

        /**
         * Only the id counts, so a changed distance or battery updates the existing entry instead
         * of adding a new one; hashCode matches this.
         */
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is VehicleBeacon -> id == other.id
                else -> false
            }
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "VehicleBeacon(id=$id, distance=$distance, battery=$battery)"
        }
    }

    data class BeaconId(val uuid: String, val major: String, val minor: String)

    class BeaconDistanceComparator: Comparator<VehicleBeacon>{
        override fun compare(o1: VehicleBeacon?, o2: VehicleBeacon?): Int {
            // Ascending order, so the nearest beacon comes first.
            return o1!!.distance.compareTo(o2!!.distance)
        }
    }

    companion object
}
