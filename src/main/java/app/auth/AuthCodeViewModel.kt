/*
 * Holds the state of the SMS code confirmation screen. onAuthStarted stores the phone and auth
 * response, publishes a formatted number, starts a 30-second countdown and subscribes to codes
 * from authInteractor.getUserPhone. confirmCode, autofillCode and checkPushCode all end in
 * authenticate; on success it logs analytics and emits the account. resendCode requests a new code
 * with a raised attempt number, and onCodeRequested restarts the countdown at 60. onAuthStarted
 * must run first, because confirmCode and resendCode do nothing while phone is null.
 */
package app.auth

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.base.BaseViewModel
import app.common.LoggingErrorConsumer
import app.common.SingleLiveEvent
import interactor.AuthInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.lorririx.volga.model.auth.AccountEntity
import ru.lorririx.volga.model.auth.AuthResponse

class AuthCodeViewModel
@Inject constructor(
    private val authInteractor: AuthInteractor,
    private val analytics: Analytics
) : BaseViewModel() {
    companion object {
        const val CODE_LENGTH = 4
        const val DEF_TIMEOUT = 30
        const val CODE_OPTIONS_TIMEOUT = 60
    }

    val authResponseLive = MutableLiveData<AuthResponse>()
    val formattedPhone = MutableLiveData<String>()
    val codeLive = SingleLiveEvent<String>()
    val accountLive = SingleLiveEvent<AccountEntity>()
    val countdownLive = SingleLiveEvent<Int>()
    val codeSentLive = SingleLiveEvent<Unit>()

    private var phone: String? = null
    private var attemptNumber = 0
    // Used until onAuthStarted or onCodeRequested replaces it; its authType feeds the auth_type
    // analytics parameter.
    private var authResponse = AuthResponse(5, "SMS")
    private var secondsLeft = 0

    fun onAuthStarted(phone: String?, authResponse: AuthResponse?) {
        this.phone = phone
        authResponse?.also { this.authResponse = it }
        phone?.also {
            // Only set when a phone is given; the stored digits get a leading "+" and are
            // formatted with region "RU".
            formattedPhone.value = PhoneNumberUtils.formatNumber("+$phone", "RU")
        }
        authResponseLive.value = this.authResponse

        startCountdown(DEF_TIMEOUT)
        checkPushCode()
    }

    fun confirmCode(code: String) {
       // With no phone yet, nothing happens and no loading indicator is shown.
       phone?.also {
           showLoading()
           authInteractor.authenticate(it, code)
               .observeOn(AndroidSchedulers.mainThread())
               .sub { entity ->
                   hideLoading()
                   // Runs before accountLive is set, so the event is logged with the attemptNumber
                   // and authType of the code that succeeded.
                   reportAuthSuccess()
                   accountLive.value = entity
               }
       }
    }

    // The last digits of the incoming phone number serve as the code
    fun autofillCode(phoneNumber: String) {
        if (phoneNumber.length >= CODE_LENGTH) {
            // Takes the last CODE_LENGTH characters, so "12345678" gives "5678"; shorter input is
            // ignored.
            val firstWindow = phoneNumber.substring(phoneNumber.length - CODE_LENGTH, phoneNumber.length)
            confirmCode(firstWindow)
        }
    }

    fun resendCode() {
        phone?.also {
            showLoading()
            // The pre-increment makes the first resend attempt 1; the initial send counts as
            // attempt 0.
            authInteractor.requestCode(it, ++attemptNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subObservable { codeRequested ->
                    onCodeRequested(codeRequested)
                }
        }
    }

    private fun onCodeRequested(codeRequested: AuthResponse) {
        authResponse = codeRequested
        authResponseLive.value = codeRequested
        codeSentLive.value = Unit
        hideLoading()
        startCountdown(CODE_OPTIONS_TIMEOUT)
    }

    private fun startCountdown(seconds: Int) {
        secondsLeft = seconds
        countTimer()
    }

    // Posts the seconds left and schedules the next tick one second later
    private fun countTimer() {
        // postValue is used because later ticks run on the delay's background thread. Starting at
        // 30, it posts 30, 29 and so on down to 0, which is 31 values.
        countdownLive.postValue(secondsLeft)
        secondsLeft--
        addDisposable {
            // defer reads secondsLeft when subscribed, which is right after the decrement; after
            // posting 0 it reads -1, the check below fails and the chain stops.
            Single.defer { Single.just(secondsLeft) }
                .delay(1, TimeUnit.SECONDS)
                .subscribe { if (it >= 0) countTimer() }
        }
    }

    private fun checkPushCode() {
        addDisposable {
            // Each value goes to codeLive at once and to confirmCode 300 ms later on the main
            // thread; the subscription itself starts 800 ms late, and errors are only logged.
            authInteractor.getUserPhone()
                .doOnNext { codeLive.postValue(it) }
                .delay(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .delaySubscription(800, TimeUnit.MILLISECONDS)
                .subscribe({ confirmCode(it) }, LoggingErrorConsumer())
        }
    }

    private fun reportAuthSuccess() {
        // attempt_number stays 0 when the user never asked for a resend.
        val params = mapOf<String, String>("auth_type" to authResponse.authType,
        "attempt_number" to attemptNumber.toString())
        analytics.logEvent("auth_success", params)

    }

    // Shorthands for the base subscribe: the result goes to the block, an error to errorHandler.
    private fun <T : Any> Single<T>.sub(onSuccess: (T) -> Unit) = this@AuthCodeViewModel.subscribe(this, onSuccess)

    private fun <T : Any> io.reactivex.Observable<T>.subObservable(onNext: (T) -> Unit) = this@AuthCodeViewModel.subscribe(this, onNext)
}
