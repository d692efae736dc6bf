/*
 * Stores the push token in preferences, sends it to the backend and then passes it to the
 * cash-back provider. sendToken acts only on a stored non-empty token. validateToken instead
 * fetches a token from Firebase when none is stored. The push repository is called only while the
 * user is logged in, but registerCashBack runs in either case.
 */
package interactor

import app.rx.SchedulerProvider as AppSchedulers
import app.push.PushEventBus
import com.google.firebase.iid.FirebaseInstanceId
import di.factories.AuthRepository
import di.factories.PreferenceStore
import di.factories.PushTokenRepository
import io.reactivex.Completable
import javax.inject.Inject
import cashback.CashBackProvider
import ru.lorririx.volga.model.PushEvent

class PushTokenInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val pushRepository: PushTokenRepository,
    private val prefRepository: PreferenceStore,
    private val cashBackProvider: CashBackProvider,
    private val pushEventBus: PushEventBus
) {

    fun submitCode(code: String): Completable {
        return authRepository.submitCode(code)
    }
    
    fun sendToken(): Completable {
        return prefRepository.getStringSingle(PREF_PUSH_TOKEN)
            .filter { it.isNotEmpty() }
            .flatMapCompletable { sendTokenInternal(it) }
    }

    fun validateToken(): Completable {
        return prefRepository.getStringSingle(PREF_PUSH_TOKEN).flatMapCompletable { token ->
            if (token.isEmpty()) deferFetchToken() else sendTokenInternal(token)
        }
    }

    fun saveToken(token: String): Completable {
        return prefRepository.putStringAsync(PREF_PUSH_TOKEN, token)
    }

    fun sendPushEvent(event: PushEvent): Completable = pushEventBus.publish(event)

    private fun sendTokenInternal(token: String): Completable {
        return authRepository.isLoggedIn().flatMapCompletable {
            if (it) pushRepository.sendPushToken(token) else Completable.complete()
        }.andThen(Completable.fromAction { cashBackProvider.registerCashBack(token) })
            .subscribeOn(AppSchedulers.io())
    }

    private fun deferFetchToken(): Completable {
        // The returned Completable completes right away. Fetching, saving and sending happen later
        // in the success listener, in a detached subscription whose errors are ignored, so callers
        // can't observe the outcome.
        return Completable.defer {
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
                prefRepository.putStringAsync(PREF_PUSH_TOKEN, it.token)
                    .andThen(sendTokenInternal(it.token))
                    .subscribe({}, {})
            }
            Completable.complete()
        }.subscribeOn(AppSchedulers.io())
    }

    companion object {
        private const val PREF_PUSH_TOKEN = "pref_push_token"
    }
}
