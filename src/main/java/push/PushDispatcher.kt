package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import app.push.NotificationHelper
import com.google.firebase.messaging.RemoteMessage
import interactor.NewsCounterInteractor
import interactor.PushTokenInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.random.Random
import ru.lorririx.volga.model.PushEvent
import ru.lorririx.volga.ui.splash.SplashActivity
import splash.SplashViewModel

/**
 * Turns a push message's data into the app's reactions. The data keys are the ones below; each is
 * optional and handled on its own:
 * - [KEY_CODE]: an auth confirmation code, handed to the waiting code screen (PushTokenInteractor.submitCode);
 * - [KEY_TYPE]: [TYPE_BALANCE] publishes UpdateBalanceEvent, [TYPE_NEWS] adds one unread news item;
 * - [KEY_PRODUCT]: a product key (ProductResolver: "SCHOOL_PHOTO", "SCHOOL_PASSES") published as a
 *   ScreenEvent and carried by the notification to the splash, whose handleIntent opens its screen;
 * - [KEY_TITLE] / [KEY_TEXT] (or the message's notification title/body): shown as a notification.
 * Events are published on the main thread, where their subscribers (view models) live.
 */
class PushDispatcher @Inject constructor(
    private val context: Context,
    private val pushTokenInteractor: PushTokenInteractor,
    private val newsCounterInteractor: NewsCounterInteractor,
    private val notificationHelper: NotificationHelper
) {

    fun dispatch(message: RemoteMessage) {
        val data = message.data
        val product = data[KEY_PRODUCT]

        data[KEY_CODE]?.let { run(pushTokenInteractor.submitCode(it)) }
        when (data[KEY_TYPE]) {
            TYPE_BALANCE -> run(pushTokenInteractor.sendPushEvent(PushEvent.UpdateBalanceEvent))
            TYPE_NEWS -> run(Completable.fromAction { newsCounterInteractor.incrementCounter(1) })
        }
        product?.let { run(pushTokenInteractor.sendPushEvent(PushEvent.ScreenEvent(it))) }

        val title = data[KEY_TITLE] ?: message.notification?.title
        val text = data[KEY_TEXT] ?: message.notification?.body
        if (title != null || text != null) {
            val id = Random.nextInt(Int.MAX_VALUE)
            notificationHelper.show(id = id, title = title, text = text, pendingIntent = openSplash(id, product))
        }
    }

    /** The tap opens the splash; with a product key, its handleIntent opens the product's screen. */
    private fun openSplash(requestCode: Int, product: String?): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (product != null) intent.putExtra(SplashViewModel.EXTRA_PRODUCT, product)
        return PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun run(completable: Completable) {
        completable.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { Log.e(TAG, it.message, it) })
    }

    companion object {
        private const val TAG = "PushDispatcher"

        const val KEY_TITLE = "title"
        const val KEY_TEXT = "text"
        const val KEY_PRODUCT = "product"
        const val KEY_CODE = "code"
        const val KEY_TYPE = "type"

        const val TYPE_BALANCE = "balance"
        const val TYPE_NEWS = "news"
    }
}
