/*
 * Holds the UI state of the ride screen: title, route name, start and end stations, price options
 * and a payment-error flag. The defaults describe an empty screen.
 */
package ui.ride

import android.text.Spannable
import ru.lorririx.volga.model.GooglePayInfo
import ru.lorririx.volga.model.Station

data class RideViewData(
    val screenTitle: String = "",
    val routeNameSpan: Spannable? = null,
    val startStation: Station? = null,
    val endStation: Station? = null,
    val prices: List<RidePrice> = emptyList(),
    val isPaymentError: Boolean = false
) {
    data class RidePrice(
        val index: Int,
        val amountText: Spannable,
        val buttonTitle: String?,
        val googlePayInfo: GooglePayInfo?
    )
}
