package ru.lorririx.volga.model.error

import com.google.gson.annotations.SerializedName as c_2
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Station

/**
 * Both fields default to null, so either may be absent.
 */
data class ErrorMeta(
        @c_2("current_station")
        val currentStation: Station? = null,
        val route: Route? = null
)
