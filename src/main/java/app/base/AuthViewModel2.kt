/*
 * Logs the user out on an auth failure, sends them to the auth screen, and replays the last action
 * when the view model is created again. Each addDisposable call overwrites pendingAction, so only
 * the latest action is kept for replay. loggedOut and hasPendingAction together decide what
 * executeIfAuthorised does.
 */
package app.base

import android.os.Bundle
import interactor.AuthInteractor
import app.navigation.Screen as Screens
import app.rx.SchedulerProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.lorririx.volga.exception.AuthException

open class AuthViewModel2 @Inject constructor(authInteractor: AuthInteractor) :
    AuthViewModel(authInteractor) {
    /**
     * True once the user has been sent to the auth screen. A further auth failure while it is true
     * sends a close event instead of logging out again.
     */
    private var loggedOut: Boolean = false

    private var hasPendingAction: Boolean = false
    private var pendingAction: (() -> Disposable)? = null

    override fun saveChildState(bundle: Bundle?) {
        super.saveChildState(bundle)
        // A null bundle, which both base screens pass on attach, resets the flag to false.
        loggedOut = bundle?.getBoolean(EXTRA_AUTH) ?: false
    }

    override fun restoreChildState(savedState: Bundle) {
        super.restoreChildState(savedState)
        savedState.putBoolean(EXTRA_AUTH, loggedOut)
    }

    override fun dispatchCreate() {
        // Retry the last action after coming back from the auth screen
        val pendingAction: (() -> Disposable)? = pendingAction
        if (hasPendingAction && pendingAction != null)
            addDisposable(pendingAction)
    }

    override fun addDisposable(action: () -> Disposable) {
        pendingAction = action
        super.addDisposable(action)
    }

    override fun handleError(e: Throwable) {
        if (e is AuthException) {
            hideLoading()
            startLogout()
        } else
            super.handleError(e)
    }

    protected open fun notifyNoAction() {
        navigateTo(Screens.RootScreen())
    }

    override fun executeIfAuthorised(action: () -> Disposable, force: Boolean) {
        // With force, the action runs and both flags are cleared. Without force, a logged-out user
        // goes to the root screen. The first unforced call starts the auth flow, and logoutRequest
        // returns true, so the flag becomes true. A second unforced call while one is pending sets
        // the flag back to false and runs nothing.
        hasPendingAction = if (force) {
            loggedOut = false
            addSubscription(action)
            false
        } else {
            if (loggedOut) {
                notifyNoAction()
                false
            } else if (!hasPendingAction)
                logoutRequest()
            else
                false
        }
    }

    private fun startLogout() {
        if (loggedOut)
            closeEvents.sendNull()
        else
            addSubscription {
                // Only a successful logout leads to the auth screen. A logout error is swallowed,
                // so nothing happens.
                authInteractor.logout()
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe({ logoutRequest() }, {})
            }
    }

    private fun logoutRequest(): Boolean {
        navigateTo(Screens.AuthScreen())
        loggedOut = true
        hasPendingAction = true
        return true
    }

    companion object {
        private const val EXTRA_AUTH = "auth_extra"
    }
}
