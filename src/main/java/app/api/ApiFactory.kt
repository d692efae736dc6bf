/*
 * Builds Retrofit service interfaces over an injected OkHttp client, and in its companion builds
 * that base client, including its timeouts, disk cache and extra trust setup. Each create method
 * derives a fresh client from the injected one and adds interceptors in a fixed order: the
 * per-service ones come first, then the common headers, inspection and cache interceptors. It then
 * binds that client to a base URL, which for most services UrlFactory resolves at call time. JSON
 * services use a Gson converter with a fixed date format, and the news service uses XML.
 */
package app.api

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import device.AuthStateManager
import okhttp3.OkHttpClient
import okhttp3.Cache
import okhttp3.Interceptor
import com.mocklets.pluto.PlutoInterceptor
import di.factories.PreferenceStore
import com.google.gson.GsonBuilder
import interactor.PointPrefStore
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import net.landevex.AccountInterceptor
import net.landevex.CacheInterceptor
import net.landevex.HeadersInterceptor
import net.landevex.RxCallAdapterFactory
import net.landevex.SignInterceptor
import okhttp3.tls.HandshakeCertificates
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import ru.lorririx.volga.api.AuthApi
import ru.lorririx.volga.api.CardsApi
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.NIOKRApi
import ru.lorririx.volga.api.NewsApi
import ru.lorririx.volga.api.SchoolApi
import ru.lorririx.volga.model.auth.AccountProvider
import ru.datapax.izhevsk.R

@Singleton
class ApiFactory @Inject constructor(
        private val app: Application,
        private val client: OkHttpClient,
        private val accountProvider: AccountProvider,
        private val deviceInfoProvider: AuthStateManager,
        private val geoInteractor: PointPrefStore,
        private val prefRepo: PreferenceStore,
        private val urlFactory: UrlFactory) {

    /**
     * Dates in JSON bodies must match this pattern both ways; a response date in another shape
     * makes Gson fail to parse that response.
     */
    private fun createGsonConverterFactory(): GsonConverterFactory {
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
        return GsonConverterFactory.create(gson)
    }

    /**
     * The defaults give a JSON service with no extra interceptors. newBuilder keeps the base
     * client's connection pool, cache and timeouts, so services differ only in their interceptor
     * list.
     */
    private fun createRetrofit(httpClient: OkHttpClient,
                               baseUrl: String,
                               factory: Converter.Factory = createGsonConverterFactory(),
                               interceptors: List<Interceptor> = listOf()): Retrofit {
        val builder = httpClient.newBuilder()
        // Application interceptors run in the order they are added, so an account or signing
        // interceptor sees the request before the common headers are added and before the cache
        // interceptor runs.
        interceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(HeadersInterceptor(app, deviceInfoProvider, geoInteractor, prefRepo))
        builder.addInterceptor(PlutoInterceptor())
        builder.addInterceptor(CacheInterceptor(app.applicationContext))

        // Each call builds a new Retrofit and client and keeps neither, so the base URL read at
        // that moment stays fixed for the returned service.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .client(builder.build())
                .build()
    }

    /**
     * urlFactory.urls is read now, so a later switch of environment affects only services created
     * after it.
     */
    fun createCardsApi(): CardsApi =
            createRetrofit(client,
                    urlFactory.urls.cardsUrl,
                    interceptors = listOf(AccountInterceptor(accountProvider)))
                    .create(CardsApi::class.java)

    fun createClientApi(): ClientApi =
            createRetrofit(client,
                    urlFactory.urls.url,
                    interceptors = listOf(AccountInterceptor(accountProvider)))
                    .create(ClientApi::class.java)

    fun createNiokrApi(): NIOKRApi =
            createRetrofit(client,
                    urlFactory.urls.niokrUrl,
                    interceptors = listOf(AccountInterceptor(accountProvider)))
                    .create(NIOKRApi::class.java)

    /**
     * The news feed takes a fixed URL from resources whatever environment is selected, parses XML,
     * and carries no account interceptor.
     */
    fun createNewsApi(): NewsApi =
            createRetrofit(client,
                    app.getString(R.string.news_url),
                    SimpleXmlConverterFactory.create())
                    .create(NewsApi::class.java)

    /**
     * The auth service gets the signing interceptor in place of the account one.
     */
    fun createAuthApi(): AuthApi =
            createRetrofit(client,
                    urlFactory.urls.authUrl,
                    interceptors = listOf(SignInterceptor()))
                    .create(AuthApi::class.java)

    fun createSchoolApi() = createRetrofit(client,
            urlFactory.urls.schoolUrl,
            interceptors = listOf(AccountInterceptor(accountProvider)))
            .create(SchoolApi::class.java)

    companion object {
        // Below Android 8.0 the bundled certificates are trusted explicitly.
        private fun pinCertificates(context: Context, builder: OkHttpClient.Builder) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    // The two bundled certificates become the only trust anchors of the resulting
                    // socket factory, so on these versions a server must chain to one of them.
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val new = certificateFactory.generateCertificate(readCertificate(context, R.raw.new1)) as X509Certificate
                    val old = certificateFactory.generateCertificate(readCertificate(context, R.raw.new2)) as X509Certificate
                    val certificatePinner = HandshakeCertificates.Builder()
                            .addTrustedCertificate(new)
                            .addTrustedCertificate(old)
                            .build()
                    builder.sslSocketFactory(certificatePinner.sslSocketFactory(), certificatePinner.trustManager())
                } catch (t: Throwable) {
                    // Any failure, such as a missing resource or bad Base64, is only logged, and
                    // the builder keeps the platform default trust.
                    Log.e("ApiFactory", t.message, t)
                }
            }
        }

        // Reads the whole raw resource as text, strips PEM markers and line breaks, and
        // Base64-decodes the rest into the DER bytes that CertificateFactory parses.
        private fun readCertificate(context: Context, certRes: Int): InputStream {
            val key = context.resources.openRawResource(certRes).bufferedReader().use { it.readText() }
                    .removePemMarkers()
            return ByteArrayInputStream(Base64.decode(key, Base64.NO_WRAP))
        }

        // Both timeouts are 60 seconds, and the disk cache is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes in a HttpCache folder under the cache directory; if cacheDir is null,
        // the client runs without a cache.
        fun createHttpClient(context: Context): OkHttpClient {
            val builder = OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)

            context.cacheDir?.let { cacheDir ->
                builder.cache(Cache(File(cacheDir, "HttpCache"), 10 * 1024 * 1024L))
            }

            // This must run before build(), because it changes the builder's socket factory.
            pinCertificates(context, builder)
            return builder.build()
        }

        // "\\s+" is replaced as plain text, not as a regex.
        private fun String.removePemMarkers() = this.replace("\\s+", "")
                .replace("\n", "")
                .replace("\r", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("-----BEGIN CERTIFICATE-----", "")
                .replace("-----END CERTIFICATE-----", "")
                .trim()
    }
}
