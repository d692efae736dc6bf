/*
 * Keeps an authorisation flag in step with a view model's lifecycle and gates its work on that
 * flag. Each resume asks authInteractor.isAuthorised on the io scheduler and publishes the answer
 * on the main thread to authState, calling onAuthorised when it is true. Every action passed to
 * addDisposable first waits for a fresh authorisation check. The action and the result then go to
 * executeIfAuthorised, which subclasses implement.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import app.common.LoggingErrorConsumer
import app.rx.SchedulerProvider
import interactor.AuthInteractor
import io.reactivex.disposables.Disposable

abstract class AuthViewModel(protected val authInteractor: AuthInteractor) : BaseViewModel() {
    val authState = MutableLiveData<Boolean>()

    protected abstract fun executeIfAuthorised(action: () -> Disposable, authorised: Boolean)

    override fun resumeChildren() {
        super.resumeChildren()

        addSubscription {
            authInteractor
                .isAuthorised()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    { isAuthorised ->
                        authState.value = isAuthorised
                        // The onAuthorised hook runs on every resume that reports true, not just
                        // the first.
                        if (isAuthorised) onAuthorised()
                    },
                    LoggingErrorConsumer()
                )
        }
    }

    protected open fun onAuthorised() { }

    // Checks the authorisation state first and passes it on together with the action
    override fun addDisposable(action: () -> Disposable) {
        addSubscription {
            authInteractor
                .isAuthorised()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({ executeIfAuthorised(action, it) }, errorHandler)
        }
    }

    /**
     * This goes straight to the base addDisposable without the authorisation check. The overrides
     * above use it, because calling addDisposable there would re-enter the override and recurse
     * without end.
     */
    fun addSubscription(action: () -> Disposable) { super.addDisposable(action)   }
}
