/*
 * Gson request body naming one ticket by its ID.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

class TicketRequest(
    /* ID билета */
    @SerializedName("ticket_id")
    var ticketId: String
)
