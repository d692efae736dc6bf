/*
 * A ViewModel base that reports navigation, results, loading, messages and errors to its host as
 * SingleLiveEvent streams. Rx work goes through the executeExclusively overloads, which ignore a
 * new call while an earlier one is still running, or through the subscribe helpers, which only
 * pick an error path. Every subscription is kept in one CompositeDisposable and released in
 * onCleared. Child models registered with observeViewModel forward each of their streams to the
 * parent's stream of the same name, and they receive every lifecycle and activity-result dispatch
 * the parent receives.
 */
package app.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.common.SingleLiveEvent
import app.navigation.DialogLaunch
import app.navigation.Screen
import app.navigation.ScreenLaunch
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

open class BaseViewModel : ViewModel() {

    /**
     * Holds the subscription of the latest executeExclusively call made with withProgress, and
     * each such call replaces it; a RESULT_CANCELED result for request code 100 disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Every subscription made through addDisposable ends up here, so disposeAll can release them
     * all at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    // false while an exclusive operation is running
    private var canRun: Boolean = true

    protected val isResumed: Boolean
        get() = resumed

    /**
     * Starts true, so isResumed reads true until pauseChildren first runs.
     */
    private var resumed: Boolean = true

    //event sources
    val screenEvents = SingleLiveEvent<ScreenLaunch>()
    val navigationEvents = SingleLiveEvent<DialogLaunch>()
    val resultEvents = SingleLiveEvent<Intent>()
    val closeEvents = SingleLiveEvent<Unit>()
    val loadingEvents = SingleLiveEvent<BaseActivity.ProgressData>()
    val activityResults = SingleLiveEvent<Pair<Int, Intent?>>()

    val errors: SingleLiveEvent<Throwable> = SingleLiveEvent()
    val fatalErrors: SingleLiveEvent<Throwable> = SingleLiveEvent()
    val messages: SingleLiveEvent<String> = SingleLiveEvent()

    companion object

    /**
     * Default onError for executeExclusively and subscribeCompletable, and the error path for
     * subscribe when showErrorMessage is false; it defers to handleError so subclasses can
     * override it.
     */
    protected val errorHandler: Consumer<Throwable> = Consumer {
        handleError(it)
    }

    private val children = arrayListOf<BaseViewModel>()

    /**
     * Registering the same child twice adds two forwarding observers per stream, so each of its
     * events reaches the parent twice and each lifecycle call reaches the child twice.
     */
    internal fun observeViewModel(viewModel: BaseViewModel) {
        children.add(viewModel)
        viewModel.screenEvents.observeForever { screenEvents.value = it }
        viewModel.navigationEvents.observeForever { navigationEvents.value = it }
        viewModel.resultEvents.observeForever { resultEvents.value = it }
        viewModel.closeEvents.observeForever { closeEvents.value = it }
        viewModel.loadingEvents.observeForever { loadingEvents.value = it }
        viewModel.activityResults.observeForever { activityResults.value = it }
        viewModel.errors.observeForever { errors.value = it }
        viewModel.fatalErrors.observeForever { fatalErrors.value = it }
        viewModel.messages.observeForever { messages.value = it }
    }

    protected fun executeExclusively(
        completable: Completable,
        onComplete: Action = Functions.EMPTY_ACTION,
        onError: Consumer<Throwable> = errorHandler,
        withProgress: Boolean = false
    ) {
        // When canRun is false the call returns without subscribing, so neither onComplete nor
        // onError runs for the dropped request.
        if (canRun) {
            addDisposable {
                completable
                    .compose(createIdleCompletable())
                    .let {
                        // The busy transformer is applied after the idle one, so disposing the
                        // stored subscription also reaches the idle transformer's doFinally and
                        // restores canRun.
                        if (withProgress) it.compose(createBusyCompletable())
                        else it
                    }
                    .subscribe(onComplete, onError)
            }
        }
    }

    /**
     * doOnComplete sets canRun back to true before onComplete runs, so onComplete can start
     * another exclusive call; doFinally covers error and disposal.
     */
    private fun createIdleCompletable(): CompletableTransformer {
        return CompletableTransformer { upstream ->
            upstream
                .doOnSubscribe { canRun = false }
                .doOnComplete { canRun = true }
                .doFinally { canRun = true }
        }
    }

    /**
     * Keeps the subscription so dispatchActivityResult can cancel it later.
     */
    private fun createBusyCompletable(): CompletableTransformer {
        return CompletableTransformer { upstream ->
            upstream
                .doOnSubscribe { disposable = it }
        }
    }

    protected fun <T> executeExclusively(
        observable: Single<T>,
        onSuccess: Consumer<T> = Functions.emptyConsumer(),
        onError: Consumer<Throwable> = errorHandler,
        withProgress: Boolean = false
    ) {
        if (canRun) {
            addDisposable {
                observable
                    .compose(createIdleSingle())
                    .let {
                        if (withProgress) it.compose(createBusySingle())
                        else it
                    }
                    .subscribe(onSuccess, onError)
            }
        }
    }

    private fun <T> createBusySingle(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            upstream
                .doOnSubscribe { disposable = it }
        }
    }

    /**
     * Both doFinally and doAfterTerminate run after onSuccess or onError has returned, so an
     * executeExclusively call made from inside those callbacks still sees canRun false and is
     * ignored.
     */
    private fun <T> createIdleSingle(): SingleTransformer<T, T> {
        return SingleTransformer { upstream ->
            upstream
                .doOnSubscribe { canRun = false }
                .doFinally { canRun = true }
                .doAfterTerminate { canRun = true }
        }
    }

    protected fun <T> executeExclusively(
        observable: Observable<T>,
        onNext: Consumer<T> = Functions.emptyConsumer(),
        onError: Consumer<Throwable> = errorHandler,
        onComplete: Action = Functions.EMPTY_ACTION,
        withProgress: Boolean = false
    ) {
        if (canRun) {
            addDisposable {
                observable
                    .compose(createIdleObservable())
                    .let {
                        if (withProgress) it.compose(createBusyObservable()) else it
                    }
                    .subscribe(onNext, onError, onComplete)
            }
        }
    }

    private fun <T> createBusyObservable(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.doOnSubscribe { disposable = it }
        }
    }

    /**
     * doOnTerminate resets the flag before onComplete or onError reaches the subscriber, and
     * doOnDispose covers cancellation.
     */
    private fun <T> createIdleObservable(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream
                .doOnSubscribe { canRun = false }
                .doOnDispose { canRun = true }
                .doOnTerminate { canRun = true }
        }
    }

    /**
     * Dialog requests; the same stream as navigationEvents.
     */
    protected val dialogEvent: SingleLiveEvent<DialogLaunch> get() = navigationEvents

    /**
     * Subscribes for the model's lifetime. Errors go to errorHandler, or, with showErrorMessage, to
     * messages as their text. allowFake is taken for the callers that pass it; nothing here is faked.
     */
    protected fun <T> subscribe(
        source: Observable<T>,
        onNext: (T) -> Unit,
        allowFake: Boolean = false,
        showErrorMessage: Boolean = false
    ) {
        addDisposable {
            // errorConsumer chooses between the messages stream and errorHandler.
            source.subscribe(Consumer { onNext(it) }, errorConsumer(showErrorMessage))
        }
    }

    /**
     * The Single is turned into an Observable so it shares the same error routing.
     */
    protected fun <T> subscribe(
        source: Single<T>,
        onSuccess: (T) -> Unit,
        allowFake: Boolean = false,
        showErrorMessage: Boolean = false
    ) = subscribe(source.toObservable(), onSuccess, allowFake, showErrorMessage)

    protected fun subscribeCompletable(
        source: Completable,
        onComplete: () -> Unit,
        onError: Consumer<Throwable> = errorHandler
    ) {
        addDisposable { source.subscribe(Action { onComplete() }, onError) }
    }

    protected fun Completable.subscribeCompletable(onComplete: () -> Unit) =
        subscribeCompletable(this, onComplete)

    /**
     * With showErrorMessage, loading is hidden and only the error's message text is posted, which
     * may be null; errors receives nothing.
     */
    private fun errorConsumer(showErrorMessage: Boolean): Consumer<Throwable> =
        if (showErrorMessage) Consumer { hideLoading(); messages.value = it.message } else errorHandler

    /**
     * The action runs at once, so the subscription starts during this call; it is open so
     * subclasses can change where subscriptions are kept.
     */
    protected open fun addDisposable(action: () -> Disposable) {
        disposables.add(action())
    }

    protected open fun showLoading() {
        // Differs from hideLoading only in its first ProgressData argument.
        loadingEvents.value = BaseActivity.ProgressData(true, 100)
    }

    fun notifyDone() {
        resultEvents.sendNull()
    }

    protected fun hideLoading() {
        loadingEvents.value = BaseActivity.ProgressData(false, 100)
    }

    open fun dispatchCreate() {
        children.forEach { it.dispatchCreate() }
    }

    /**
     * Children are resumed before this model's own flag is set; pauseChildren uses the same order.
     */
    open fun resumeChildren() {
        children.forEach { it.resumeChildren() }
        resumed = true
    }

    open fun pauseChildren() {
        children.forEach { it.pauseChildren() }
        resumed = false
    }

    open fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_CANCELED for request code 100 is handled here. Disposing sends no callback
        // to the caller, but canRun becomes true again through the idle transformer.
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                when (requestCode) {
                    // cancelling request 100 stops the operation started with progress
                    100 -> {
                        disposable?.dispose()
                        disposable = null
                    }
                }
            }
        }

        // Children get every result, whether or not this model acted on it.
        children.forEach {
            it.dispatchActivityResult(requestCode, resultCode, data)
        }
    }

    open fun dispatchDestroy() {
        children.forEach { it.dispatchDestroy() }
    }

    open fun saveChildState(savedState: Bundle?) {
        children.forEach { it.saveChildState(savedState) }
    }

    open fun restoreChildState(savedState: Bundle) {
        children.forEach { it.restoreChildState(savedState) }
    }

    /**
     * Overrides replace both steps unless they call super.
     */
    protected open fun handleError(e: Throwable) {
        hideLoading()
        errors.value = e
    }

    protected fun setResult(resultCode: Int, data: Intent?) {
        activityResults.value = resultCode to data
    }

    protected fun finishWithResult(result: Intent) {
        resultEvents.value = result
    }

    /**
     * Children are cleared first, then this model's own subscriptions are released.
     */
    override fun onCleared() {
        super.onCleared()
        children.forEach { it.onCleared() }
        disposeAll()
    }

    protected fun navigateTo(screen: Screen<*>) {
        // Activity.RESULT_OK is -1, so a plain navigation is a ScreenLaunch with request code -1.
        navigateToForResult(screen, Activity.RESULT_OK)
    }

    protected fun navigateToForResult(screen: Screen<*>, requestCode: Int) {
        screenEvents.value = ScreenLaunch(screen, requestCode)
    }

    protected fun disposeAll() {
        // clear disposes the current subscriptions but leaves the composite usable, so later
        // addDisposable calls still take effect.
        disposables.clear()
    }
}
