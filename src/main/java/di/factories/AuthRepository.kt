/*
 * Handles phone-based sign-in and the locally stored account. register opens a new ReplaySubject
 * for the confirmation code and calls the API. submitCode pushes a code into that subject, and
 * authenticate exchanges phone and code for credentials saved through AccountProvider.
 * getCurrentUser, isLoggedIn and logout check or change that stored account.
 */
package di.factories

import io.reactivex.subjects.ReplaySubject
import device.AuthStateManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import ru.lorririx.volga.api.AuthApi
import ru.lorririx.volga.api.request.RegisterApproveRequest
import ru.lorririx.volga.api.request.RegisterRequest
import ru.lorririx.volga.exception.AuthException
import ru.lorririx.volga.model.auth.AccountEntity
import ru.lorririx.volga.model.auth.AccountProvider
import ru.lorririx.volga.model.auth.AuthResponse
import ru.lorririx.volga.model.auth.Credentials

@Singleton
class AuthRepository @Inject constructor(private val accountsProvider: AccountProvider,
                                         private val deviceInfoProvider: AuthStateManager,
                                         private val api: AuthApi) {

    /**
     * Volatile because register replaces the subject, possibly on a different thread from the
     * readers.
     */
    private @Volatile
    var codeSubject: ReplaySubject<String> = ReplaySubject.create<String>()

    private val userId: Single<Long>

    init {
        // Single.create is lazy, so each subscription rereads the account instead of caching the
        // id.
        userId = getCurrentUser().map { it.userId }
    }

    fun isLoggedIn(): Single<Boolean> {
        return getCurrentUser().map { true }
                .onErrorReturn { false }
    }

    fun getCodeSubject(): ReplaySubject<String> {
        return codeSubject
    }

    fun getCurrentUser(): Single<AccountEntity> {
        return Single.create { emitter ->
            val account = accountsProvider.getAccount()
            // A stored account with a null or empty token counts as signed out and fails with
            // AuthException.
            if (account != null && account.authToken?.isNotEmpty() == true) {
                emitter.onSuccess(account)
            } else {
                emitter.onError(AuthException())
            }
        }
    }

    fun logout(): Completable {
        return Completable.create { emitter ->
            if (accountsProvider.deleteAccount()) {
                emitter.onComplete()
            } else {
                emitter.onError(Exception("Unable to remove account"))
            }
        }
    }

    fun submitCode(code: String): Completable {
        // The subject is completed right after the code, so a second call before the next register
        // is ignored. Late subscribers still get the replayed code.
        return Completable.defer {
            codeSubject.onNext(code)
            codeSubject.onComplete()
            Completable.complete()
        }
    }

    // A fresh code subject is created before every registration request
    fun register(phone: String, attemptNumber: Int, allowPush: Boolean): Observable<AuthResponse> {
        return Completable.defer {
                    // Runs at subscription time, so a subject fetched earlier through
                    // getCodeSubject will not see codes for this request.
                    codeSubject = ReplaySubject.create()
                    Completable.complete()
                }
                .andThen(
                    api.register(RegisterRequest(phone, attemptNumber, allowPush))
                )
    }

    fun authenticate(phone: String, code: String): Completable {
        return api.registerApprove(RegisterApproveRequest(phone, code)).flatMapCompletable {
            saveCredentials(it, phone)
        }
    }

    private fun saveCredentials(credentials: Credentials, phone: String): Completable {
        return Completable.create { emitter ->
            val accountEntity = AccountEntity(
                credentials.passengerId, "", credentials.key, phone)

            // onAccountAdded runs only once the account was stored.
            if (accountsProvider.addAccount(accountEntity)) {
                deviceInfoProvider.onAccountAdded()
                emitter.onComplete()
            } else {
                emitter.onError(Exception("Unable to save current user"))
            }
        }
    }
}
