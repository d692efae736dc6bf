package analytics

import android.content.Context
import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Product analytics events. There is no analytics service here: events are only logged.
 * Also imported as app.analytics.Analytics and tracking.Analytics.
 */
@Singleton
class Analytics @Inject constructor(private val context: Context) {

    fun logEvent(name: String) = logEvent(name, emptyMap())

    fun logEvent(name: String, key: String, value: String) = logEvent(name, mapOf(key to value))

    fun logEvent(name: String, params: Map<String, String>) {
        Log.i(TAG, if (params.isEmpty()) name else "$name $params")
    }

    fun track(name: String) = logEvent(name)

    fun track(name: String, params: Map<String, String>) = logEvent(name, params)

    private companion object {
        const val TAG = "Analytics"
    }
}
