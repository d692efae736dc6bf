/*
 * Holds one ticket's fields already shaped for display, as built by TicketViewMapper.
 */
package app.ticket

import android.text.Spannable
import ru.lorririx.volga.model.Station
import java.util.Date

/**
 * Spannable fields hold styled text, and nullable fields may be absent, while routeNumber, carrier
 * and regNumber get empty strings from the mapper instead.
 */
data class TicketViewData(
    val uuid: String?,
    val startStation: Station?,
    val endStation: Station?,
    val routeNumber: String,
    val vehicleType: Int,
    val vehicleTypeNameRes: Int?,
    val routeNameSpan: Spannable,
    val routeTitle: String?,
    val priceSpan: Spannable,
    val carrier: String,
    val merchantName: String?,
    val regNumber: String,
    val time: Date?,
    val receiptUrl: String?,
    val dateSpan: Spannable?,
    val expirationDateSpan: Spannable?,
    val colorHex: String?,
    val taxNumber: String?
)
