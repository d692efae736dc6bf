package app.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the app's Rx chains run on: network and database work on io, results on the main thread.
 */
object SchedulerProvider {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun ui(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
