/*
 * Auth view model that, on an auth failure, logs out in the background, ignores its outcome, and
 * clears loading through hideLoading and hideLoading2 without navigating. An unforced
 * executeIfAuthorised never runs the action; it only sets authState to false.
 */
package app.base

import interactor.AuthInteractor
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.lorririx.volga.exception.AuthException

open class SimpleAuthViewModel @Inject constructor(authInteractor: AuthInteractor) :
    AuthViewModel(authInteractor) {


    override fun handleError(e: Throwable) {
        if (e is AuthException) {
            addSubscription { authInteractor.logout().subscribe({}, {}) }
            hideLoading()
            hideLoading2()
        } else
            super.handleError(e)
    }

    override fun executeIfAuthorised(action: () -> Disposable, force: Boolean) {
        if (force)
            addSubscription(action)
        else
            hideLoading2()
    }

    protected open fun hideLoading2() {
        authState.value = false
    }
}
