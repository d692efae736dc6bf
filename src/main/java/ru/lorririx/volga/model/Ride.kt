/*
 * Carries a ride's state: route, current and end stations, earlier tickets, grouped payment lists,
 * time and an error code.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Ride(
        val route: Route? = null,
        @SerializedName("current_station")
        var currentStation: Station? = null,
        @SerializedName("end_station") var endStation: Station? = null,
        @SerializedName("prev_tickets")
        private var prevTickets: List<Ticket>? = null,
        val payments: List<List<Payment>> = emptyList(),
        val time: Date? = null,
        val errorCode: Int = 0
) {
    /**
     * Exposes only the first previous ticket; it is null when the list is null or empty.
     */
    val prevTicket: Ticket? get() = prevTickets?.firstOrNull()
}
