/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message goes straight to the injected
 * PushDispatcher. A refreshed token is first stored and then sent through PushTokenInteractor.
 * Fields are filled by AndroidInjection in onCreate, before any callback reads them.
 */
package ru.lorririx.volga.services.push

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.firebase.messaging.RemoteMessage
import interactor.PushTokenInteractor
import javax.inject.Inject
import app.push.NotificationHelper
import push.PushDispatcher

class PushService : FirebaseMessagingService() {

    @Inject
    lateinit var interactor: PushTokenInteractor
    @Inject
    lateinit var pushProcessorFactory: PushDispatcher
    @Inject
    lateinit var notifier: NotificationHelper

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        pushProcessorFactory.dispatch(remoteMessage)
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * andThen starts sendToken only after saveToken completes. A failure in either step ends the
     * chain and is only logged on the main thread.
     */
    override fun onNewToken(token: String) {
        interactor.saveToken(token)
            .andThen(interactor.sendToken())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { Log.e(TAG, it.message, it) })
    }

    companion object {

        private const val TAG = "PushService"

    }

}
