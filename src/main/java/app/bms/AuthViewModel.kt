/*
 * Passes the injected auth interactor straight to the shared SimpleAuthViewModel base.
 */
package app.bms

import interactor.AuthInteractor
import app.base.SimpleAuthViewModel
import javax.inject.Inject

class AuthViewModel @Inject constructor(
    authInteractor: AuthInteractor
) : SimpleAuthViewModel(authInteractor)
