/*
 * Turns beacon readings into BeaconState maps and decides when a ticket reminder or the beacon
 * tutorial should appear. Readings that the cache cannot resolve are looked up through
 * BeaconRepository on the io scheduler, and the merged map is delivered on the main thread.
 * Tutorial timing is stored in PreferenceStore as absolute epoch-millisecond deadlines, which
 * rejecting or showing the tutorial pushes forward. lastReminderTime is in-memory state shared by
 * successive ticketReminder calls.
 */
package interactor

import android.bluetooth.BluetoothAdapter
import android.os.Build
import beacons.BeaconState
import beacon.BeaconStateFactory
import di.factories.BeaconRepository
import di.factories.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import permissions.PermissionsService
import app.common.ResourceProvider
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.services.BeaconService.BeaconId
import ru.lorririx.volga.services.BeaconService.VehicleBeacon
import javax.inject.Inject

class BeaconSyncManager @Inject constructor(
    private val settingsInteractor: MainInteractor,
    private val beaconRepo: BeaconRepository,
    private val prefRepo: PreferenceStore,
    private val resourceManager: ResourceProvider
) {
    /**
     * Epoch millis of the last emitted reminder. It starts at 0 so the first 30-minute check
     * passes, and it is not persisted, so it resets with each instance.
     */
    private var lastReminderTime: Long = 0
    private val beaconFactory = BeaconStateFactory()

    /**
     * The filter runs before the cast, so requireNotNull cannot throw here.
     */
    private fun dropNullBeacons(map: Map<BeaconId, BeaconState?>): Map<BeaconId, BeaconState> =
        map.filterValues { it != null }.mapValues { requireNotNull(it.value) }

    /**
     * Bluetooth permissions are only requested from Android 12 (S) on; older versions count as
     * granted.
     */
    private fun requestScanPermissions(service: PermissionsService): Single<Boolean> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) service.requestPermissions(*PermissionsService.bluetoothPermissions())
        else Single.just(true)

    /**
     * Writes the two deadlines one after the other: the direct one 3 days ahead and the general
     * one 30 days ahead.
     */
    private fun postponeTutorial(): Completable {
        val now = System.currentTimeMillis()

        return prefRepo.put("pref_beacon_tutorial_direct_delay", now + TUT_DIRECT_POSTPONE_DELAY).andThen(
            prefRepo.put(
                "pref_beacon_tutorial_delay",
                now + TUT_POSTPONE_DELAY
            )
        )
    }

    /**
     * Reads the flag (default true), then always stores false, so only the first call ever emits
     * true.
     */
    private fun checkFirstLaunch(): Single<Boolean> {
        val isFirstLaunch = prefRepo.getBoolean("pref_first_launch", true)

        return isFirstLaunch.flatMap {
            prefRepo.putBoolean("pref_first_launch", false).andThen(Single.just(it))
        }
    }

    val beaconUuids: Observable<List<String>>
        get() = beaconRepo.getBeacons().map { beacons -> beacons.map { it.uuid } }
            .subscribeOn(Schedulers.io())

    val beaconList: Observable<List<BeaconState>>
        get() = beaconRepo.observeBeacons()

    fun rejectTutorial(): Completable {
        val nowTime = System.currentTimeMillis()

        return prefRepo.put(
            "pref_beacon_tutorial_direct_delay",
            nowTime + TUT_DIRECT_REJECT_DELAY
        ).andThen(
            prefRepo.put(
                "pref_beacon_tutorial_delay",
                nowTime + TUT_REJECT_DELAY
            )
        )
    }

    fun updateAndSendVehicleBeacons(
        newVehicleBeacons: List<VehicleBeacon>,
        cachedBeacons: Map<BeaconId, BeaconState>
    ): Single<Map<BeaconId, BeaconState>> {
        val map = newVehicleBeacons.associateBy { it.id }
        // Values can be null when update cannot produce a state; exactly those ids are resolved
        // remotely below, and map supplies their raw readings.
        val newBeacons = newVehicleBeacons.map { d -> d.id to beaconFactory.update(cachedBeacons[d.id], d) }.toMap().toMutableMap()

        // Beacons that could not be resolved from the cache are looked up remotely
        return Observable.fromIterable(
            newBeacons.filterValues { it == null }.keys.map { requireNotNull(map[it]) },
        ).flatMap {
            val b = it.id

            // A failed lookup yields a state with no vehicle instead of failing the whole Single.
            beaconRepo.getVehicleByBeacon(b.uuid, b.major, b.minor, it.battery).map { vehicle ->
                beaconFactory.create(vehicle, map.getValue(b))
            }.onErrorReturnItem(BeaconState(b, vehicle = null))
        }.toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { states ->
                for (state in states) {
                    // Replaces the null placeholders with resolved states; ids that resolved from
                    // the cache keep their values.
                    newBeacons[state.id] = state
                }
                newBeacons.toMap()
            }.map {
                dropNullBeacons(it)
            }.doOnSuccess {
                // Runs on the main thread after observeOn and publishes only states not yet marked
                // as sent.
                beaconRepo.publishVehicles(it.values.filter { b -> !b.isSent })
            }
    }

    /**
     * Emits only if more than 30 minutes have passed since the last reminder and more than an hour
     * since the first ticket's time. With no balance or ticket, ticketTime is 0 and only the
     * 30-minute gate applies. For example, a call 20 minutes after a reminder returns empty.
     */
    fun ticketReminder(balance: Balance?): Maybe<Unit> = Maybe.defer {
        val ticket = balance?.tickets?.firstOrNull()
        val ticketTime = ticket?.time?.time ?: 0L

        if (System.currentTimeMillis() > lastReminderTime + ONE_MINUTE_MILLIS * 30 && System.currentTimeMillis() > ticketTime + ONE_HOUR_MILLIS) {
            lastReminderTime = System.currentTimeMillis()

            return@defer Maybe.just(Unit)
        } else {
            return@defer Maybe.empty()
        }
    }

    /**
     * Never shows on first launch. Otherwise it requests permissions, continues only if one is
     * missing or Bluetooth is off, and requires beaconEnabled in the app config.
     */
    fun checkShowBeaconTutorial(service: PermissionsService, sanctumDetected: Boolean): Maybe<Unit> {
        return checkFirstLaunch()
            .filter { !it }
            .flatMapSingle {
                val locationPermission: Single<Boolean> = service.requestPermissions(*PermissionsService.locationPermissions())
                val bluetoothPermission: Single<Boolean> = requestScanPermissions(service)

                // The tutorial is needed when a permission is missing or Bluetooth is off
                Single.zip(
                    locationPermission,
                    bluetoothPermission,
                ) { lp, bp ->
                    val bAdapter = BluetoothAdapter.getDefaultAdapter()
                    !lp || !bp || bAdapter?.isEnabled != true
                }
            }
            .toObservable()
            .filter { it }
            .filter { java.lang.Boolean.parseBoolean(settingsInteractor.getAppConfig().beaconEnabled) }
            .flatMap {
                val tutorialDelay = prefRepo.getLong("pref_beacon_tutorial_delay").toObservable()
                val directDelay = prefRepo.getLong("pref_beacon_tutorial_direct_delay").toObservable()

                // sanctumDetected selects the direct deadline; otherwise the general one is used,
                // and it must already have passed.
                Observable.zip(
                    tutorialDelay,
                    directDelay,
                ) { td, dd -> if (sanctumDetected) dd else td }
            }
            .filter { System.currentTimeMillis() > it }
            .flatMap {
                // Postponing before emitting pushes the next possible showing at least 3 days out.
                postponeTutorial().andThen(Observable.just(Unit))
            }
            .firstElement()
    }

    /**
     * Delays in milliseconds: 3, 30, 60 and 180 days.
     */
    companion object {
        private const val ONE_MINUTE_MILLIS = 60_000L
        private const val ONE_HOUR_MILLIS = 3_600_000L
        private const val TUT_DIRECT_POSTPONE_DELAY = 259_200_000L
        private const val TUT_POSTPONE_DELAY = 2_592_000_000L
        private const val TUT_DIRECT_REJECT_DELAY = 5_184_000_000L
        private const val TUT_REJECT_DELAY = 15_552_000_000L
    }
}
