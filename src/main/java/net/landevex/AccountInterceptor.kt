/*
 * Adds account headers to each outgoing OkHttp request when AccountProvider returns an account:
 * X-Sign from RequestSigner, keyed by the auth token, and X-Passenger with the user id. Without an
 * account the request passes on unchanged.
 */
package net.landevex

import okhttp3.Interceptor
import okhttp3.Response
import ru.lorririx.volga.model.auth.AccountProvider

class AccountInterceptor(
        private val accountProvider: AccountProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val account = accountProvider.getAccount()

        val builder = chain.request().newBuilder()
        if (account != null) {
            // A null authToken signs with an empty key, and the signature covers the original
            // request body, not the headers added here.
            builder.addHeader("X-Sign", RequestSigner.sign(chain.request(), account.authToken ?: ""))
            builder.addHeader("X-Passenger", account.userId.toString())
        }

        return chain.proceed(builder.build())
    }

}
