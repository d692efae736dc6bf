/*
 * Gson model linking a passenger id to an identifier, each read from a snake_case JSON field.
 */
package ru.lorririx.volga.model.school

import com.google.gson.annotations.SerializedName

data class SnilsPassenger(
        @SerializedName("snils_passenger_id")
        val id: Long = 0,
        @SerializedName("snils_id")
        val snilsId: Long = 0
)
