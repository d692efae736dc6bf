/*
 * Rewrites the caching policy of Retrofit requests whose service method carries @CacheMaxAge,
 * choosing the online or offline max-age from current connectivity. Retrofit tags each request it
 * builds with an Invocation naming the called method, which is how the annotation is found.
 * Requests without that tag or annotation pass on unchanged.
 */
package net.landevex

import android.content.Context
import app.common.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CacheInterceptor @Inject constructor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val invocation = request.tag(Invocation::class.java)
        invocation?.also {
            val annotation = it.method().getAnnotation(CacheMaxAge::class.java)
            if (annotation != null && annotation.annotationClass.simpleName?.contains(CacheMaxAge::class.java.simpleName) == true) {
                // For example, @CacheMaxAge(60, 86400) yields max-age=60 while connected and
                // max-age=86400 offline.
                val maxAge =
                    if (NetworkUtils.isNetworkConnected(context)) annotation.maxAgeSec else annotation.maxAgeSecOffline
                val cacheControlBuilder = CacheControl.Builder().maxAge(maxAge, TimeUnit.SECONDS)
                request = request.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .cacheControl(cacheControlBuilder.build())
                    .build()
            }
        }

        return chain.proceed(request)
    }

}
