package app.belvelin

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.base.AuthViewModel2
import app.common.GooglePayHelper
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.navigation.DialogLaunch
import app.navigation.Screen
import app.rides.RideMapper
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import dialogs.PaymentSuccessDialog
import interactor.AuthInteractor
import interactor.RideInteractor
import interactor.WalletInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.lorririx.volga.model.Ride
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.ui.station.StationsActivity
import ui.ride.RideViewData

/**
 * Holds one RideViewData in state and pushes each new copy to stateLiveData. Ride lists from
 * loading, ticket count changes, station picks and ride clarification all pass through setRides,
 * which rebuilds state using the current gPayAvailable flag.
 */
class RidePaymentPresenter @Inject constructor(
    authInteractor: AuthInteractor,
    private val rideInteractor: RideInteractor,
    private val mainInteractor: WalletInteractor,
    private val gPayClient: PaymentsClient,
    private val analytics: Analytics,
    rm: ResourceProvider,
) : AuthViewModel2(authInteractor) {

    companion object {
        /**
         * dispatchActivityResult checks this code and REQUEST_CODE_DONE before it looks at the
         * station extra, so both must differ from the station picker codes 1 and 2.
         */
        private const val REQUEST_CODE_PAYMENT = 4
        private const val REQUEST_CODE_DONE = 3
    }

    /**
     * Stays false until the readiness callback runs, so any setRides call before then maps prices
     * without Google Pay.
     */
    private var gPayAvailable = false

    private val stateLiveData: MutableLiveData<RideViewData> = MutableLiveData()
    private val ticketCountEvents = SingleLiveEvent<Unit>()

    private val stateMapper = RideMapper(rm)

    /**
     * startGooglePay and showPaymentResult read prices from this by selectedIndex, so it should
     * hold mapped rides before a payment starts.
     */
    private var state: RideViewData = RideViewData()

    /**
     * Only startGooglePay writes this, so paymentRequest and the success dialog both refer to the
     * price picked at the latest startGooglePay call.
     */
    private var selectedIndex = 0
    /**
     * Sent with each purchase and also recorded as the "type" of each payment analytics event.
     */
    private var paymentMethod: String = "qr"

    private fun observeAvailability() {
        // The first ride load waits for this answer, so the initial state already knows whether
        // Google Pay can be offered.
        GooglePayHelper.checkReadyToPay(gPayClient) { isReady ->
            gPayAvailable = isReady
            loadCurrentRide()
        }
    }

    private fun clarifyRide(ride: Ride, rideCount: Int) {
        // The ride is refined only when both stations are set; otherwise the list that setStation
        // already showed stays as it is.
        if (ride.currentStation != null && ride.endStation != null) {
            addDisposable {
                rideInteractor.clarifyRide(rideCount)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading() }
                    .subscribe(
                        {
                            hideLoading()
                            setRides(it)
                        },
                        errorHandler
                    )
            }
        }
    }

    private fun setRides(rideList: List<Ride>) {
        state = stateMapper.mapRides(rideList, gPayAvailable)
        stateLiveData.value = state
    }

    private fun handlePaymentIntent(data: Intent?) {
        // Null data, or an intent with no payment data or token, sends no payment request.
        val token = data
            ?.let(PaymentData::getFromIntent)
            ?.paymentMethodToken

        if (token != null) {
            paymentRequest(token.token)
        }
    }

    private fun loadCurrentRide() {
        addDisposable {
            rideInteractor.getRides()
                .subscribe({ setRides(it) }, errorHandler)
        }
    }

    private fun paymentRequest(token: String? = null) {
        // Tickets are bought first and the balance is requested only after that, so the success
        // branch runs once both finish. A null token means no Google Pay token is sent.
        val stream = rideInteractor.buyTickets(selectedIndex, token, paymentMethod)
            .flatMap { mainInteractor.requestBalance() }
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())

        executeExclusively(
            stream,
            {
                trackPaymentEvent("payment_success")
                showPaymentResult()
            },
            {
                trackPaymentEvent("payment_failed")
                handleError(it)
            }
        )
    }

    private fun showPaymentResult() {
        hideLoading()
        // getOrNull keeps an out-of-range index from throwing, and the dialog then shows an empty
        // amount.
        val paymentResult = state.prices.getOrNull(selectedIndex)
        val dialogFragment = PaymentSuccessDialog.newInstance(paymentResult?.amountText ?: android.text.SpannableString(""))
        // Because it is launched with REQUEST_CODE_DONE, its result comes back through
        // dispatchActivityResult and leads to notifyDone.
        navigationEvents.value = DialogLaunch(
            dialog = dialogFragment,
            tag = "payment_tag",
            requestCode = REQUEST_CODE_DONE
        )
    }

    private fun setStation(requestCode: Int, station: Station) {
        addDisposable {
            settingStationStream(requestCode, station)
                .andThen(rideInteractor.getRides())
                .subscribe(
                    {
                        setRides(it)
                        // The list size is used as the ride count. For example, three rides give
                        // clarifyRide(first ride, 3).
                        clarifyRide(it.first(), it.size)
                    },
                    errorHandler
                )
        }
    }

    private fun trackPaymentEvent(name: String) {
        analytics.track(name, mapOf("type" to paymentMethod))
    }

    // Request code 1 comes from the picker opened by onPaymentMethodClick
    private fun settingStationStream(requestCode: Int, station: Station) = when (requestCode) {
        // Only code 1 (the start picker) sets the current station; every other code, including 2
        // from onAddCardClick (the end picker), sets the end station.
        1 -> {
            rideInteractor.setCurrentStation(station)
        }
        else -> rideInteractor.setEndStation(station)
    }

    override fun saveChildState(bundle: Bundle?) {
        super.saveChildState(bundle)
        loadCurrentRide()
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A cancelled result goes straight to the base handler, and none of the branches below
        // run.
        if (resultCode != Activity.RESULT_OK) {
            return super.dispatchActivityResult(requestCode, resultCode, data)
        }

        val result = StationsActivity.getStationExtra(data)

        // The order matters. Payment and done codes match first, so only other codes that carry a
        // station reach setStation. For example, code 2 with a station sets the end station.
        when {

            requestCode == REQUEST_CODE_PAYMENT -> {
                handlePaymentIntent(data)
            }

            requestCode == REQUEST_CODE_DONE -> {
                notifyDone()
            }

            result != null -> {
                setStation(requestCode, result)
            }
        }
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        // Starts the chain: the readiness check runs first, then the first ride load.
        observeAvailability()
    }

    /**
     * Returns the mutable holder itself, not a read-only view.
     */
    fun getState(): MutableLiveData<RideViewData> {
        return stateLiveData
    }

    fun getTicketCountEvents(): SingleLiveEvent<Unit> {
        return ticketCountEvents
    }

    fun onAddCardClick() {
        // settingStationStream routes code 2 to setEndStation.
        navigateToForResult(Screen.StationsAltScreen, 2)
    }

    fun setPaymentMethod(type: String?) {
        this.paymentMethod = type ?: "qr"
    }

    // Without Google Pay info for the selected price the payment is requested directly
    fun startGooglePay(activity: Activity, index: Int) {
        // The index is stored before the branch so that both payment paths use the same price.
        selectedIndex = index
        // For example, index 1 with googlePayInfo opens the Google Pay sheet with code 4. The
        // token then returns through dispatchActivityResult and handlePaymentIntent to
        // paymentRequest. If the index is out of range or no request is built, paymentRequest runs
        // with a null token.
        state.prices.getOrNull(index)
            ?.googlePayInfo
            ?.let(GooglePayHelper::createPaymentDataRequest)
            ?.also {
                AutoResolveHelper.resolveTask(
                    gPayClient.loadPaymentData(it),
                    activity,
                    REQUEST_CODE_PAYMENT
                )
            } ?: paymentRequest()
    }

    fun onPaymentMethodClick() {
        // settingStationStream routes code 1 to setCurrentStation.
        navigateToForResult(Screen.StationsScreen, 1)
    }

    fun onTicketCountChanged(rideCount: Int) {
        addDisposable {
            rideInteractor.changeTicketAmount(rideCount)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnError { ticketCountEvents.value = Unit }
                .subscribe(
                    {
                        hideLoading()
                        setRides(it)
                    },
                    errorHandler
                )
        }
    }
}
