/*
 * Coordinates sign-in, session checks and sign-out by chaining auth repository calls with
 * preference flags, the wallet repository, the database cleaner and the cash-back provider. Two
 * preference keys link the flows. A successful authenticate sets already_has_auth, which
 * requestCode later reads and passes to register. forbidFlashCallTutorial sets the flag that
 * checkPermissions combines with the permission check. Several chains are moved to the io
 * scheduler with subscribeOn.
 */
package interactor

import io.reactivex.schedulers.Schedulers
import cashback.CashBackProvider
import app.data.DatabaseCleaner
import di.factories.AuthRepository
import di.factories.PreferenceStore
import di.factories.WalletRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import permissions.PermissionsService
import ru.lorririx.volga.exception.AuthException
import ru.lorririx.volga.model.auth.AccountEntity
import ru.lorririx.volga.model.auth.AuthResponse
import javax.inject.Inject

class AuthInteractor @Inject constructor(
    private val repository: AuthRepository,
    private val balanceRepo: WalletRepository,
    private val prefRepo: PreferenceStore,
    private val cashBackProvider: CashBackProvider,
    private val localDataSource: DatabaseCleaner
) {

    companion object ErrorHandler {
        // Auth errors are passed on; any other error switches to the fallback source
        fun <T> wrapAuthError(e: Throwable, fallback: () -> Observable<T>): Observable<T> = when (e) {
            is AuthException -> Observable.error(e)
            else -> fallback()
        }
    }

    /**
     * Runs three steps in order: repository sign-in, then storing already_has_auth as true, then
     * loading the current user; with andThen, a failure in either earlier step ends the chain
     * before the user is read.
     */
    fun authenticate(phone: String, code: String): Single<AccountEntity> {
        return repository.authenticate(phone, code)
            .andThen(prefRepo.putBooleanAsync("already_has_auth", true))
            .andThen(repository.getCurrentUser())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits false only when permissions are missing and the tutorial flag is unset. If either is
     * true, the zipped value is true, the filter drops it and the Maybe completes empty. Example:
     * hasPermissions false with forbidTutorial false gives false, which passes and is emitted.
     */
    fun checkPermissions(service: PermissionsService): Maybe<Boolean> {
        val observable = service.hasPermissions(*PermissionsService.requiredPermissions())
        return Single.zip(
            observable,
            prefRepo.getBooleanSingle("forbid_flash_call_tutorial_pref"),
            { hasPermissions: Boolean, forbidTutorial: Boolean -> hasPermissions || forbidTutorial }
        )
            .toObservable()
            .filter { z -> !z }
            .firstElement()
    }

    fun getCurrentUser(): Single<AccountEntity> {
        return repository.getCurrentUser()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike getCurrentUser, this chain sets no scheduler.
     */
    fun getCurrentUserId(): Single<Long> {
        return repository.getCurrentUser()
            .map { it.userId }
    }

    fun getUserPhone(): io.reactivex.subjects.ReplaySubject<String> {
        return repository.getCodeSubject()
    }

    fun isAuthorised(): Single<Boolean> {
        return repository.isLoggedIn()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The repository logout runs first, then local data is cleared, wallet types are saved and the
     * cash-back provider is cleared last; an error in any step skips every step after it.
     */
    fun logout(): Completable = repository.logout()
        .andThen(localDataSource.clearAll())
        .andThen(balanceRepo.saveWalletTypes())
        .andThen(Completable.fromAction { cashBackProvider.clear() })
        .subscribeOn(Schedulers.io())

    /**
     * Sets the key checkPermissions reads, so from then on checkPermissions completes empty.
     */
    fun forbidFlashCallTutorial() {
        prefRepo.putBooleanSync("forbid_flash_call_tutorial_pref", true)
    }

    /**
     * A device that has signed in before sends true to register here.
     */
    fun requestCode(phone: String, type: Int): Observable<AuthResponse> {
        return prefRepo.getBooleanSingle("already_has_auth")
            .flatMapObservable { hasAuth -> repository.register(phone, type, hasAuth) }
            .subscribeOn(Schedulers.io())
    }
}
