/*
 * Backs the ride payment choice. It merges beacon states reported by BeaconSyncManager with the
 * vehicle list, builds the VehiclePayment list through SummaryBuilder and exposes it as payments.
 * Picking a beacon payment or the QR option hands the follow-up work as a callback to
 * PaymentManager.onCheckBalance, together with the last known balance. That balance comes from
 * onBalanceSuggested or from the request made in onAuthorised. selectedPayments and vehicles are
 * shared between the two subscriptions, and each update republishes the full summary.
 */
package app.payment

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.base.AuthViewModel2
import app.balance.PaymentManager
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.navigation.Screen
import com.google.android.gms.wallet.PaymentsClient
import app.rx.SchedulerProvider
import analytics.Analytics
import interactor.AuthInteractor
import interactor.BeaconSyncManager
import interactor.RideInteractor
import interactor.VehicleInteractor2
import interactor.WalletInteractor
import javax.inject.Inject
import beacons.BeaconState
import beacons.SummaryBuilder
import beacons.VehiclePayment
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Vehicle

class RidePaymentPresenter @Inject constructor(
    authInteractor: AuthInteractor,
    private val mainInteractor: WalletInteractor,
    private val beaconInteractor: BeaconSyncManager,
    private val rideInteractor: RideInteractor,
    private val niokrInteractor: VehicleInteractor2,
    private val analytics: Analytics,
    gPayClient: PaymentsClient, rm: ResourceProvider
) : AuthViewModel2(authInteractor) {

    private val vehiclePayments = MutableLiveData<List<VehiclePayment>>()
    /**
     * Returns the same MutableLiveData object, not a read-only copy.
     */
    val payments get() = vehiclePayments

    private val paymentManager = PaymentManager(authInteractor, mainInteractor, gPayClient, rm)
    private val summaryBuilder = SummaryBuilder()

    /**
     * Stays null until one of the two sources sets it, and is passed to onCheckBalance as it is,
     * null included.
     */
    private var balance: Balance? = null
    /**
     * Kept in ascending sortKey order; toSet keeps that order.
     */
    private var selectedPayments: Set<BeaconState> = emptySet()
    private var vehicles: List<Vehicle> = emptyList()

    init {
        observeViewModel(paymentManager)
    }

    fun onBalanceSuggested(b: Balance?, suggested: Boolean) {
        balance = b
        analytics.logEvent("payment_suggest_window_open")
    }

    fun onPaymentSelected(vehiclePayment: VehiclePayment) {
        analytics.logEvent("payment_selected", "type", if (vehiclePayment.isLocation) "location" else "ibeacon")

        paymentManager.onCheckBalance(balance) {
            // The ride is only loaded from inside this callback.
            loadRide3(vehiclePayment)
        }
    }

    fun onQrSelected() {
        analytics.logEvent("payment_selected", "type", "qr")

        paymentManager.onCheckBalance(balance) {
            navigateTo(Screen.ScanScreen())
            notifyDone()
        }
    }

    override fun saveChildState(b: Bundle?) {
        super.saveChildState(b)
        // Every emitted beacon list is merged into selectedPayments and republished.
        addSubscription {
            beaconInteractor.beaconList
                .subscribe({ addPayments(it) }, LoggingErrorConsumer())
        }

        addSubscription {
            niokrInteractor.getVehicles()
                .subscribe({ setVehicles(it) }, LoggingErrorConsumer())
        }
    }

    override fun onAuthorised() {
        addDisposable {
            mainInteractor.requestBalance()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    balance = it
                }, LoggingErrorConsumer())
        }
    }

    private fun loadRide3(vehiclePayment: VehiclePayment) {
        // Loading is shown on subscribe and hidden on terminate, so it clears after success or
        // error alike.
        val single = rideInteractor.loadRide(vehiclePayment.rideId, 1, true)
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .observeOn(SchedulerProvider.mainThread())

        executeExclusively(single, {
            analytics.logEvent("ibeacon_payment_success")
            // The screen argument records whether the payment came from a beacon or a location.
            navigateTo(Screen.RideScreen(if (vehiclePayment.isIbeacon) "ibeacon" else "location"))
            notifyDone()
        }, withProgress = true)
    }

    private fun publishState() {
        // postValue can be called from any thread, and neither subscription in saveChildState
        // switches to the main thread first.
        vehiclePayments.postValue(summaryBuilder.build(selectedPayments, vehicles))
    }

    private fun addPayments(beaconList: List<BeaconState>) {
        // newly reported entries go first, so they are kept over equal ones already held
        val merged = LinkedHashSet(beaconList)
        // Entries are never dropped: every state already held is added back. Example: held {A, B}
        // and reported [A2, C] where A2 equals A gives [A2, C, B].
        merged.addAll(selectedPayments)
        // sortedWith is stable, so entries with equal sortKey keep the merge order above.
        selectedPayments = merged.sortedWith(PaymentComparator()).toSet()

        publishState()
    }

    private fun setVehicles(list: List<Vehicle>) {
        // The whole list is replaced, not merged, before the summary is rebuilt.
        vehicles = list
        publishState()
    }

    override fun notifyNoAction() {
        notifyDone()
    }

    private class PaymentComparator : Comparator<BeaconState> {
        override fun compare(o1: BeaconState, o2: BeaconState): Int {
            // Ascending by sortKey; compareValues places a null key before any non-null one.
            return compareValues(o1.sortKey, o2.sortKey)
        }
    }
}
