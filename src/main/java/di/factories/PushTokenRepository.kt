/*
 * Sends the device push token to ClientApi.
 */
package di.factories

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.request.PushTokenRequest

@Singleton
class PushTokenRepository @Inject constructor(api: ClientApi) {

    private val clientApi: ClientApi = api

    fun sendPushToken(token: String): Completable {
        // Each response is mapped to an empty Completable, so the result completes when the
        // request stream does and only errors propagate.
        return clientApi.sendPushToken(PushTokenRequest(token)).flatMapCompletable {
            Completable.defer { Completable.complete() }
        }
    }
}
