/*
 * Login request body carrying a numeric passenger id, sent as passenger_id.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
        @SerializedName("passenger_id")
        val passengerId: Long
)
