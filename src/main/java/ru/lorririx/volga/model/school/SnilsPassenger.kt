package ru.lorririx.volga.model.school

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both ids default to 0 when not supplied.
 */
data class SnilsPassenger(
        @c_2("snils_passenger_id")
        val id: Long = 0,
        @c_2("snils_id")
        val snilsId: Long = 0
)
