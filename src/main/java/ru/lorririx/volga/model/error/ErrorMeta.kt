/*
 * Gson data holder for an error's extra details: the current station and route, both nullable.
 */
package ru.lorririx.volga.model.error

import com.google.gson.annotations.SerializedName
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Station

data class ErrorMeta(
        @SerializedName("current_station")
        val currentStation: Station? = null,
        val route: Route? = null
)
