/*
 * Pairs a passenger id with a key, both defaulted for Gson.
 */
package ru.lorririx.volga.model.auth

import com.google.gson.annotations.SerializedName

data class Credentials(
        @SerializedName("passenger_id") val passengerId: Long = 0,
        val key: String = ""
)
