/*
 * Request body carrying one push token string, keyed by its field name token.
 */
package ru.lorririx.volga.api.request

data class PushTokenRequest(
        val token: String
)
