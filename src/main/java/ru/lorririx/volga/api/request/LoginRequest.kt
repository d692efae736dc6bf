package ru.lorririx.volga.api.request

import j5.c_2 as SerializedName

/**
 * Carries only the passenger id, with no other credential field.
 */
data class LoginRequest(
        @SerializedName("passenger_id")
        val passengerId: Long
)
