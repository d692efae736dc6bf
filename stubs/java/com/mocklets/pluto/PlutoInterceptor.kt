// STAND-IN: com.mocklets.pluto (Pluto, a debug network inspector) is not served by any registry.
// This interceptor only passes the request on; it records and shows nothing.
package com.mocklets.pluto

import okhttp3.Interceptor
import okhttp3.Response

class PlutoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
