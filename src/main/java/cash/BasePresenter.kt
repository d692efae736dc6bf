package cash

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.AuthViewModel2
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.navigation.Screen
import app.rx.SchedulerProvider
import interactor.AuthInteractor
import interactor.BalanceInteractor
import io.reactivex.Observable
import ru.lorririx.volga.model.Replenishment
import ru.lorririx.volga.model.UrlResponse

/**
 * Top-up by an amount: the amount is typed or picked from the server's presets, and the payment
 * page the subclass requests for it is opened. An empty or zero amount keeps the button disabled
 * and is never sent.
 */
abstract class BasePresenter(
    authInteractor: AuthInteractor,
    rm: ResourceProvider,
    protected val replenishInteractor: BalanceInteractor
) : AuthViewModel2(authInteractor) {

    private val presets = MutableLiveData<List<Replenishment>>()
    private val selectedPreset = MutableLiveData<Int>()
    private val amountText = MutableLiveData<String>()
    private val buttonEnabled = MutableLiveData(false)

    private var amount = 0

    fun getPresets(): LiveData<List<Replenishment>> = presets
    fun getSelectedPreset(): LiveData<Int> = selectedPreset
    fun getAmountText(): LiveData<String> = amountText
    fun getButtonEnabled(): LiveData<Boolean> = buttonEnabled

    /** The payment page for [code], the amount in roubles. */
    protected abstract fun requestUrl(code: Int): Observable<UrlResponse>

    protected open fun openWebPage(url: String) {
        navigateTo(Screen.WebViewBaseScreen.WebViewRootScreen(url))
    }

    /** The payment went through: this screen is done. */
    protected fun onPaymentSuccess() {
        notifyDone()
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        if (presets.value == null) loadPresets()
    }

    private fun loadPresets() {
        addDisposable {
            replenishInteractor.getCashbacks()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({ presets.value = it; markPreset() }, LoggingErrorConsumer())
        }
    }

    fun onAmountChanged(text: Editable?) {
        setAmount(text?.toString()?.trim()?.toIntOrNull() ?: 0)
    }

    fun selectPreset(preset: Replenishment) {
        setAmount(preset.price)
        amountText.value = preset.price.toString()
    }

    fun submit() {
        if (amount <= 0) return
        subscribe(requestUrl(amount)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }, { openWebPage(it.url) }, showErrorMessage = true)
    }

    private fun setAmount(value: Int) {
        amount = value
        buttonEnabled.value = value > 0
        markPreset()
    }

    /** Highlights the preset equal to the amount, or none (-1). */
    private fun markPreset() {
        selectedPreset.value = presets.value.orEmpty().indexOfFirst { it.price == amount }
    }
}
