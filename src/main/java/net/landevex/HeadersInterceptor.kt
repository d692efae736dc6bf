/*
 * Adds client-identifying headers to every request: the app version prefixed with Android_, the
 * device id and, when available, the region id, push token and last known coordinates. Each
 * optional header is skipped when its source is empty or zero, so the server sees it only when a
 * value exists.
 */
package net.landevex

import android.content.Context
import di.factories.PreferenceStore
import interactor.PointPrefStore
import okhttp3.Interceptor
import okhttp3.Response
import device.AuthStateManager
import ru.datapax.izhevsk.R
import java.io.IOException

class HeadersInterceptor(
    private val context: Context,
    private val provider: AuthStateManager,
    private val geoInteractor: PointPrefStore,
    private val prefRepo: PreferenceStore
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(realChain: Interceptor.Chain): Response {
        val requestBuilder = realChain.request()
            .newBuilder()
            .addHeader(HEADER_APP_VERSION, VERSION_DEVICE + provider.appVersion)
            .addHeader(HEADER_DEVICE_ID, provider.deviceId)

        // The region id comes from a string resource, and an empty value in a build omits the
        // header.
        val regionId = context.getString(R.string.region_id)
        if (regionId.isNotEmpty()) {
            requestBuilder.addHeader(HEADER_REGION_ID, regionId)
        }

        // The stored push token defaults to an empty string, which leaves the header out.
        val pushToken = prefRepo.getString2("pref_push_token", "")
        if (pushToken.isNotEmpty()) {
            requestBuilder.addHeader("X-Push-Token", pushToken)
        }

        // blockingGet waits on the OkHttp calling thread until the last stored point is delivered.
        val point = geoInteractor.getLastPoint().blockingGet()
        // A latitude of exactly 0.0 counts as no location and the longitude is not checked. For
        // example, latitude 55.75 is sent as X-LAT "55.75" together with X-LNG.
        if (point.latitude != 0.0) {
            requestBuilder.addHeader("X-LAT", point.latitude.toString())
            requestBuilder.addHeader("X-LNG", point.longitude.toString())
        }



        val request = requestBuilder.build()

        return realChain.proceed(request)
    }

    companion object {
        private const val HEADER_APP_VERSION = "X-App-Version"
        private const val VERSION_DEVICE = "Android_"
        private const val HEADER_DEVICE_ID = "X-DEVICE-ID"
        private const val HEADER_REGION_ID = "X-Region-ID"
    }

}
