/*
 * Signs each request with RequestSigner using a fixed key and attaches an X-Passenger value,
 * without consulting any account.
 */
package net.landevex

import okhttp3.Interceptor
import okhttp3.Response
import kotlin.random.Random

class SignInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        builder.addHeader("X-Sign", RequestSigner.sign(chain.request(), "SIGN_KEY_PLACEHOLDER"))
        // nextInt excludes its upper bound, giving a fresh value from 0 to 2147483646 on every
        // request.
        builder.addHeader("X-Passenger", Random.nextInt(0, Int.MAX_VALUE).toString())

        return chain.proceed(builder.build())
    }

}
