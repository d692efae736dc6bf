/*
 * Logs each error passed to it at error level under the tag EmptyConsumer, with its stack trace,
 * and does nothing else with it.
 */
package app.common

import android.util.Log
import io.reactivex.functions.Consumer

class LoggingErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e("EmptyConsumer", throwable.message, throwable)
    }
}
