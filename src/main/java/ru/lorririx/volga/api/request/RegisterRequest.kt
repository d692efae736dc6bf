/*
 * Registration request body with the phone, an integer try number sent as try_number, and a
 * boolean sent as try_notification, which is held in tryPush.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
        val phone: String,
        @SerializedName("try_number")
        val tryNumber: Int,
        @SerializedName("try_notification")
        val tryPush: Boolean
)
