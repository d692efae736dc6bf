/*
 * Drives the app's root screen: the payment button, beacon and location-based payment
 * availability, a balance poll that feeds the ticket list, the unread news counter, and the chain
 * of storage, location and Bluetooth permission prompts. onCreate starts the long-lived listeners.
 * onStart checks authorisation and starts balance polling and location tracking. onStop disposes
 * the balance and news subscriptions and clears beacon and vehicle state. beaconStates,
 * vehicleList and permittedVehicles are shared state that hasPaymentBeacons reads to choose
 * between the payment dialog and the tutorial or scan path. Dialogs go out through dialogEvent,
 * and results with request code 2 come back through onActivityResult.
 */
package app.root

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.LoggingErrorConsumer as EmptyConsumer
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.navigation.DialogLaunch
import app.navigation.Screen
import app.payment.BeaconPaymentText
import app.payment.PaymentPermissionDialog
import app.ticket2.TicketQrBuilder
import app.ticket2.TicketQrViewData
import app.balance.PaymentManager
import dialogs.DialogFactory
import com.google.android.gms.wallet.PaymentsClient
import analytics.Analytics
import app.map3.LocationTracker
import interactor.AuthInteractor
import interactor.BeaconSyncManager
import interactor.MainInteractor
import interactor.NewsCounterInteractor
import interactor.PointPrefStore
import interactor.PushTokenInteractor
import interactor.VehicleInteractor2
import interactor.WalletInteractor
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import beacons.BeaconState
import permissions.PermissionInteractor
import permissions.PermissionResult
import permissions.PermissionsService
import ru.lorririx.volga.interactor.SchoolPassInteractor
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.services.BeaconService
import ru.lorririx.volga.ui.root.ticketbottomsheet.TicketsBottomSheetView
import ru.datapax.izhevsk.R

class RootViewModel @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val interactor: WalletInteractor,
    private val beaconInteractor: BeaconSyncManager,
    private val permissionInteractor: PermissionInteractor,
    private val pushInteractor: PushTokenInteractor,
    private val ticketMapper: TicketQrBuilder,
    private val schoolPassInteractor: SchoolPassInteractor,
    private val niokrInteractor: VehicleInteractor2,
    private val newsInteractor: NewsCounterInteractor,
    private val analytics: Analytics,
    settingsInteractor: MainInteractor,
    geoInteractor: PointPrefStore,
    gPayClient: PaymentsClient,
    rm: ResourceProvider
) : LocationViewModel(permissionInteractor, settingsInteractor, geoInteractor) {

    /**
     * Created here and passed to addChild in init. onScanClick hands it the current balance and a
     * block that starts the payment flow.
     */
    private val paymentManager =
        PaymentManager(authInteractor, interactor, gPayClient, rm)
    private val locationTracker = LocationTracker()
    /**
     * Stays null until the first polling tick stores a value on the main thread. onScanClick,
     * checkShowInstructions and promptBeaconPayment all read it.
     */
    private var balance: Balance? = null
    /**
     * Kept apart from addDisposable so startBalancePolling can dispose the old poll before it
     * subscribes again. onStop disposes it too.
     */
    private var balanceSubscription: Disposable? = null
    private var countSubscription: Disposable? = null
    /**
     * Filled from each location update's vehicle result. Any entry makes hasPaymentBeacons true.
     * onStop empties it.
     */
    private var vehicleList = listOf<Vehicle>()
    /**
     * Holds the previous sheet state so setTicketSheetState can spot a repeated EXPANDED report.
     */
    private var ticketBSState: TicketsBottomSheetView.SheetState? = null
    val ticketsLiveData = MutableLiveData<List<TicketQrViewData>>()
    val paymentAvailableEvent = SingleLiveEvent<Boolean>()
    val unreadNewsCount = MutableLiveData<Int>()

    /**
     * Replaced by each result of updateAndSendVehicleBeacons and passed back into the next call as
     * the previous states. It resets to empty on error and in onStop.
     */
    private var beaconStates: Map<BeaconService.BeaconId, BeaconState> = mapOf()
    /**
     * UUID strings from beaconUuids. onSetBeaconVehicles drops any beacon whose id.uuid is not in
     * this list.
     */
    private var permittedVehicles = listOf<String>()
    /**
     * Set by checkBeaconTutorialStream and read by handleBeaconActivityResult. It is held weakly,
     * so it can be null by the time the tutorial result arrives.
     */
    private var bluetoothService = WeakReference<PermissionsService>(null)

    // set once the storage permission request has been answered
    private var needToStartScreen = false

    init {
        addChild(paymentManager)
    }

    /**
     * Starts the vehicle listener before the permitted-vehicle list loads. Either source can then
     * call hasPaymentBeacons, whichever emits first.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        listenForVehicleUpdates()
        loadLocations()
        loadPermittedVehicles()
        showTutorial()
    }

    /**
     * Code 2 matches the number passed with the beacon tutorial dialog. Every other code goes to
     * the base class, including code 1 from the Bluetooth enable request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2 -> handleBeaconActivityResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Polling and BMS setup start only when isAuthorised emits true. Repeated onStart calls do not
     * stack polls, because startBalancePolling disposes the previous one first.
     */
    override fun onStart() {
        super.onStart()
        updateNewsCount()
        validatePushToken()
        addDisposable {
            authInteractor.isAuthorised().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ authorized -> if (authorized) syncVehiclesAndBalance() }, EmptyConsumer())
        }
        locationTracker.start()
    }

    /**
     * Clearing beaconStates and vehicleList makes hasPaymentBeacons false until fresh data arrives
     * after the next start.
     */
    override fun onStop() {
        super.onStop()
        balanceSubscription?.dispose()
        countSubscription?.dispose()
        beaconStates = mapOf()
        vehicleList = emptyList()
        locationTracker.stop()
    }

    fun trackEvent(e: String?) {
        e?.let { analytics.logEvent(it) }
    }

    /**
     * If payment beacons exist, the payment dialog opens and will start the screen. Otherwise the
     * tutorial check runs. An empty Maybe means no tutorial is needed, so the scan screen opens. A
     * value means doOnSuccess has already shown the tutorial, so there is no navigation. An error
     * still opens the scan screen.
     */
    fun onScanClick(service: PermissionsService) {
        analytics.logEvent("payment_btn_click")
        paymentManager.onCheckBalance(balance) {
            if (hasPaymentBeacons()) promptBeaconPayment(true) else addDisposable {
                checkBeaconTutorialStream(service, true).isEmpty()
                    .subscribe(
                        { empty -> if (empty) navigateTo(Screen.ScanScreen()) },
                        { navigateTo(Screen.ScanScreen()) })
            }
        }
    }

    /**
     * For example, beacons with UUIDs A and B and permittedVehicles [A] send only A. An empty
     * permitted list sends an empty list along with the current states.
     */
    fun onSetBeaconVehicles(beacons: List<BeaconService.VehicleBeacon>) {
        val filtered = ArrayList<BeaconService.VehicleBeacon>()

        for (be in beacons) {
            if (permittedVehicles.contains(be.id.uuid)) filtered.add(be)
        }

        addDisposable {
            beaconInteractor.updateAndSendVehicleBeacons(filtered, beaconStates)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { r ->
                        beaconStates = r; updatePaymentAvailability()
                    },
                    { beaconStates = mapOf() })
        }
    }

    /**
     * The outcome is ignored. The only effect is the tutorial prompt with needPayment false,
     * raised by doOnSuccess.
     */
    fun onBeaconTutorialCheck(service: PermissionsService) {
        addDisposable { checkBeaconTutorialStream(service, false).subscribe({ }, { }) }
    }

    fun onTicketButtonClick() {
        analytics.logEvent("ticket_btn_click")
    }

    /**
     * The event fires only when EXPANDED arrives while the stored state is already EXPANDED. A
     * move from COLLAPSED to EXPANDED logs nothing.
     */
    fun setTicketSheetState(state: TicketsBottomSheetView.SheetState) {
        if (ticketBSState == TicketsBottomSheetView.SheetState.EXPANDED && state == TicketsBottomSheetView.SheetState.EXPANDED)
            analytics.logEvent("ticket_screen_open")
        ticketBSState = state
    }

    /**
     * Once any answer arrives, later calls return at once. Calls made before the first answer
     * still issue requests. A grant loads school passes, SETTINGS shows the storage dialog, and
     * any other result does nothing.
     */
    fun requestServicePermission(permissionsService: PermissionsService) {
        if (needToStartScreen) return
        requestPermissions(
            permissionInteractor.request(PERMISSION_STORAGE, permissionsService),
            { result ->
                needToStartScreen = true
                when (result) {
                    PermissionResult.GRANTED_ALREADY,
                    PermissionResult.GRANTED_NEW ->
                        updateSchoolPasses()
                    PermissionResult.SETTINGS ->
                        showStorageSettingsDialog()
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * The permission chain continues only on RESULT_OK while the service is still alive. RESULT_OK
     * with a cleared service falls into the else branch. There, only -2 records a rejection, and
     * the scan screen opens when the dialog's data marks it as direct.
     */
    private fun handleBeaconActivityResult(resultCode: Int, data: Intent?) {
        val service = bluetoothService.get()
        val starter = PaymentPermissionDialog.isDirect(data)

        if (resultCode == Activity.RESULT_OK && service != null)
            requestLocationPermission(service)
        else {
            // the tutorial was declined
            if (resultCode == -2) addDisposable {
                beaconInteractor.rejectTutorial().subscribe({ }, { })
            }
            if (starter) navigateTo(Screen.ScanScreen())
        }
    }

    /**
     * The service is stored even when no tutorial is shown, so a later activity result can reach
     * it.
     */
    private fun checkBeaconTutorialStream(service: PermissionsService, needPayment: Boolean): Maybe<Unit> {
        bluetoothService = WeakReference(service)
        return beaconInteractor.checkShowBeaconTutorial(service, needPayment)
            .doOnSuccess { promptBeaconTutorial(needPayment) }
    }

    /**
     * When ticketReminder emits, the payment dialog shows without starting the screen, but only if
     * payment beacons are still present at that moment.
     */
    private fun checkShowInstructions() {
        addDisposable {
            beaconInteractor.ticketReminder(balance)
                .subscribe({ if (hasPaymentBeacons()) promptBeaconPayment(false) }, EmptyConsumer())
        }
    }

    /**
     * DENIED or SETTINGS adds the location settings dialog, but the Bluetooth step runs for every
     * result.
     */
    private fun requestLocationPermission(service: PermissionsService) {
        addDisposable {
            permissionInteractor.request(PermissionsService.locationPermissions(), service)
                .subscribe({ result ->
                    if (listOf(PermissionResult.DENIED, PermissionResult.SETTINGS).contains(result))
                        requestLocationSettings()
                    requestBluetoothAccess(service)
                }, EmptyConsumer())
        }
    }

    /**
     * On Android 12 (S) and later, the Bluetooth runtime permissions must be granted before the
     * enable prompt. Older versions go straight to the enable check.
     */
    private fun requestBluetoothAccess(service: PermissionsService) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            requestPermissions(
                permissionInteractor.request(PermissionsService.bluetoothPermissions(), service),
                { r ->
                    when (r) {
                        PermissionResult.GRANTED_ALREADY,
                        PermissionResult.GRANTED_NEW ->
                            requestBluetoothPermission()
                        PermissionResult.SETTINGS ->
                            showBluetoothSettingsDialog()
                        else -> {
                        }
                    }
                }
            )
        else requestBluetoothPermission()
    }

    /**
     * With no adapter, the safe call yields null, which is not equal to false, so nothing opens.
     * An already enabled adapter is also left alone.
     */
    private fun requestBluetoothPermission() {
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == false) navigateToForResult(
            Screen.IntentScreen(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)),
            1
        )
    }

    /**
     * True if any tracked beacon reports that payment is available, or if the location-based
     * vehicle lookup returned any vehicle.
     */
    private fun hasPaymentBeacons(): Boolean {
        return beaconStates.values.any { it.isPaymentAvailable() } || vehicleList.isNotEmpty()
    }

    /**
     * The parameter shadows the field of the same name, and only the parameter is used here.
     */
    private fun promptBeaconPayment(needToStartScreen: Boolean) {
        dialogEvent.value =
            DialogLaunch(BeaconPaymentText.newInstance(balance, needToStartScreen), "beac_payment", 3, false)
    }

    private fun promptBeaconTutorial(needToStartScreen: Boolean) {
        dialogEvent.value = DialogLaunch(PaymentPermissionDialog.newInstance(needToStartScreen), "beac_tutorial", 2)
    }

    private fun requestLocationSettings() {
        dialogEvent.value = DialogLaunch(
            DialogFactory.newInstance(
                R.string.location_settings_dlg_title,
                R.string.location_settings_dlg_message
            ), "tag_dlg_settings"
        )
    }

    private fun showBluetoothSettingsDialog() {
        dialogEvent.value = DialogLaunch(
            DialogFactory.newInstance(
                R.string.storage_bluetooth_dlg_title,
                R.string.storage_bluetooth_dlg_message
            ), "tag_dlg_bluetooth_settings"
        )
    }

    private fun showStorageSettingsDialog() {
        dialogEvent.value = DialogLaunch(
            DialogFactory.newInstance(
                R.string.storage_settings_dlg_title,
                R.string.storage_settings_dlg_message
            ), "tag_dlg_storage_settings"
        )
    }

    /**
     * The tutorial screen opens only when checkShowTutorial emits a value. Empty or error results
     * are ignored.
     */
    private fun showTutorial() {
        addDisposable {
            interactor.checkShowTutorial()
                .doOnSuccess { navigateTo(Screen.TutorialIntroScreen) }
                .subscribe({ }, { })
        }
    }

    private fun loadLocations() {
        addDisposable { interactor.getLocations().subscribe({ }, { }) }
    }

    private fun validatePushToken() {
        pushInteractor.validateToken()
            .subscribe({ }, { })
    }

    /**
     * setupBms is subscribed without keeping its Disposable, and this annotation silences the lint
     * check for that.
     */
    @SuppressLint("CheckResult")
    private fun syncVehiclesAndBalance() {
        startBalancePolling()
        interactor.setupBms().subscribe({ }, { })
    }

    /**
     * A one-shot read sets the count at once, then the updates stream keeps it current. The old
     * update subscription is disposed first, so repeated onStart calls leave only one listener.
     */
    private fun updateNewsCount() {
        addDisposable {
            newsInteractor.getCounter().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ c -> unreadNewsCount.value = c }, EmptyConsumer())
        }
        countSubscription?.dispose()
        countSubscription = newsInteractor.getCounterUpdates().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ c -> unreadNewsCount.value = c }, EmptyConsumer())
    }

    /**
     * The school photo sync must complete before the balance is fetched. Each balance is mapped to
     * the ticket list that replaces ticketsLiveData.
     */
    private fun updateSchoolPasses() {
        addDisposable {
            schoolPassInteractor.syncSchoolPhoto().andThen(interactor.getBalance())
                .flatMapSingle { b -> ticketMapper.buildTicketList(b) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v -> ticketsLiveData.value = v }, { })
        }
    }

    /**
     * Each location emission starts a new vehicle request, and the last one to finish sets
     * vehicleList. The collection lives in viewModelScope, so it ends when the view model is
     * cleared.
     */
    private fun listenForVehicleUpdates() {
        locationTracker.locationFlow
            .onEach { loc ->
                addDisposable { niokrInteractor.updateAndSendVehicles(loc).subscribe({ f -> vehicleList = f }, EmptyConsumer()) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Every new UUID list recomputes availability, so a change in permitted vehicles updates the
     * payment button at once.
     */
    private fun loadPermittedVehicles() {
        addDisposable {
            beaconInteractor.beaconUuids.observeOn(AndroidSchedulers.mainThread()).subscribe({ p ->
                permittedVehicles = p
                updatePaymentAvailability()
            }, EmptyConsumer())
        }
    }

    /**
     * Started from syncVehiclesAndBalance. Ticks come at 0, 60, 120 seconds and so on, and tickets
     * are built on the io scheduler between the two main-thread hops.
     */
    private fun startBalancePolling() {
        balanceSubscription?.dispose()
        // The first tick fires at once, then every 60 seconds. Balance is stored on the main
        // thread before mapping, so balance-gated payment checks see the newest value. The timeout
        // errors the stream if a balance request gets no answer within 60 seconds.
        // EmptyConsumer swallows that error and polling stops until this method runs again.
        balanceSubscription = Observable.interval(0, 60, TimeUnit.SECONDS)
            .flatMap { interactor.requestBalance().timeout(60, TimeUnit.SECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { b -> balance = b }
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapSingle { ticketMapper.buildTicketList(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t -> ticketsLiveData.value = t }, EmptyConsumer())
    }

    /**
     * The flag is posted on every call, even when unchanged. A true value also triggers the
     * reminder check, so one emission can open the payment dialog.
     */
    private fun updatePaymentAvailability() {
        val available = hasPaymentBeacons()
        if (available) checkShowInstructions()
        paymentAvailableEvent.value = available
    }

    companion object {
        /**
         * Read and write storage are requested together as one array.
         */
        private val PERMISSION_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
