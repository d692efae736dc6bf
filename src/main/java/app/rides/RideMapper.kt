/*
 * Converts a list of rides into the RideViewData a ride screen shows. It holds a title chosen from
 * payment and station state, the formatted route, the stations of the first ride, and one price
 * entry per payment option. Payment options are grouped by position across all rides. Each group
 * is priced by PriceFormatter and labelled by wallet category. A group gets a Google Pay total
 * when one of its wallets carries Google Pay meta.
 */
package app.rides

import android.text.Spannable
import app.common.ResourceProvider
import java.math.BigDecimal
import ru.lorririx.volga.model.GooglePayInfo
import ru.lorririx.volga.model.Payment
import ru.lorririx.volga.model.Ride
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.model.WalletType
import ru.datapax.izhevsk.R
import ui.ride.RideViewData

class RideMapper(private val resources: ResourceProvider) {
    private val routeFormatter = RouteFormatter()
    private val priceFormatter = PriceFormatter(resources)

    fun mapRides(rides: List<Ride>, canPay: Boolean): RideViewData {
        // rides must not be empty, because first() throws otherwise. The title, route, stations
        // and error flag all come from this first ride.
        val ride = rides.first()
        // Each ride holds a list of payment options, each a list of payments. This gathers option
        // 0 of every ride, then options 1 and 2, and drops any empty group, so options past the
        // third are ignored. Example: ride A [[p1],[p2]] and ride B [[p3]] give [[p1,p3],[p2]].
        val firstPayments = rides.mapNotNull { it.payments.getOrNull(0) }.flatten()
        val secondPayments = rides.filter { ride -> ride.payments.size > 1 }.map { it.payments[1] }.flatten()
        val thirdPayments = rides.filter { ride -> ride.payments.size > 2 }.map { it.payments[2] }.flatten()
        val payments = listOf(
            firstPayments,
            secondPayments,
            thirdPayments
        ).filter { networkPayments -> networkPayments.isNotEmpty() }
        return RideViewData(
            screenTitle = routeTitle(ride),
            routeNameSpan = routeFormatter.formatRoute(ride.route),
            startStation = ride.currentStation,
            endStation = ride.endStation,
            prices = buildPaymentGroups(payments, canPay),
            isPaymentError = ride.errorCode == 13
        )
    }

    /**
     * A ride with payments always gets the route title. Otherwise it asks for several stations
     * only when both stations are null, and for one station when one or neither is missing.
     */
    private fun routeTitle(ride: Ride): String {
        val missingStationCount = missingStationCount(ride.currentStation) + missingStationCount(ride.endStation)
        val routeTitleRes = if (ride.payments.isNotEmpty()) {
            R.string.route
        } else if (missingStationCount == 2) {
            R.string.choose_several_stations
        } else {
            R.string.choose_one_station
        }
        return resources.getString(routeTitleRes)
    }

    private fun missingStationCount(station: Station?): Int {
        return if (station == null) 1 else 0
    }

    private fun buildPaymentGroups(payments: List<List<Payment>>, canPay: Boolean): List<RideViewData.RidePrice> {
        return payments.mapIndexedNotNull { index: Int, paymentItem: List<Payment> ->
            val googlePayInfo = buildGooglePayInfo(paymentItem)

            // When the caller cannot pay, groups that would pay through Google Pay are dropped.
            // index still keeps each group's position, so the remaining indices can have gaps.
            if (!canPay && googlePayInfo != null) {
                return@mapIndexedNotNull null
            }

            RideViewData.RidePrice(
                index = index,
                amountText = buildPriceText(paymentItem),
                buttonTitle = paymentButtonLabel(paymentItem),
                googlePayInfo = googlePayInfo,
            )
        }
    }

    private fun buildGooglePayInfo(payments: List<Payment>): GooglePayInfo? {
        // The first payment whose wallet category id is 8 supplies the meta. The total is the sum
        // of the group's non-pass amounts, and an absent merchant id or gateway becomes an empty
        // string.
        val googlePayMeta = payments.find { payment -> payment.wallet?.type?.categoryId == 8 }?.wallet?.meta
        if (googlePayMeta != null) {
            val prices = payments.mapNotNull { payment -> payment.price }
            val currency = priceFormatter.sumNonPassAmount(prices)
            val amount = BigDecimal(currency)
            return GooglePayInfo(
                merchantId = googlePayMeta.merchantId ?: "",
                gateway = googlePayMeta.gateway ?: "",
                totalPrice = amount
            )
        }
        return null
    }

    private fun buildPriceText(payments: List<Payment>): Spannable {
        val prices = payments.mapNotNull { it.price }
        return priceFormatter.format(prices)
    }

    private fun paymentButtonLabel(payments: List<Payment>): String? {
        val walletCategory = payments.firstOrNull()?.wallet?.type?.categoryId
        val hasLorririx = payments.any { WalletType.isPass(it.wallet?.type?.categoryId) }
        // A pass in any payment wins. Otherwise the first payment's category picks the label: 7
        // for card and 1 for cash. Any other category gives no button title.
        if (hasLorririx) {
            return resources.getString(R.string.ride_payment_pass_btn)
        } else if (payments.isNotEmpty() && walletCategory == 7) {
            return resources.getString(R.string.ride_payment_card_btn)
        } else if (payments.isNotEmpty() && walletCategory == 1) {
            return resources.getString(R.string.ride_payment_cash_btn)
        } else {
            return null
        }
    }
}
