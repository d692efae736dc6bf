/*
 * Builds the price line for a list of prices by splitting them into pass rides and ordinary money
 * amounts with WalletType.isPass. Each part becomes its own span, and format joins them into one
 * Spannable.
 */
package app.rides

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import app.common.ResourceProvider
import app.common.TextFormatter
import app.common.amountSpan
import ru.lorririx.volga.model.Price
import ru.lorririx.volga.model.WalletType
import ru.datapax.izhevsk.R

class PriceFormatter(private val resources: ResourceProvider) {
    fun format(prices: List<Price>): Spannable {
        // An empty list yields an empty span rather than a zero amount.
        if (prices.isEmpty()) return SpannableString("")
        val priceSpans = buildPriceSpans(prices)
        return SpannableString(TextUtils.concat(*priceSpans.toTypedArray()))
    }

    private fun buildPriceSpans(prices: List<Price>): List<Spannable> {
        val nonPassPrice = sumNonPassAmount(prices)
        val passRides = sumPassAmount(prices)
        val hasPass = hasPositiveAmount(passRides)

        val passPriceSpannable = if (hasPass) {
            TextFormatter.rideCountSpan(
                    passRides.toString(),
                    resources.getQuantityString(R.plurals.ride, passRides)
            )
        } else null

        // The amount shows when there is money to pay or when no pass rides exist, so a list of
        // only zero amounts still renders an amount of 0.
        val hasNonPass = showsAmountLine(nonPassPrice, passRides)
        val nonPassPriceSpannable = if (hasNonPass) {
            amountSpan(nonPassPrice)
        } else null

        val result = listOf<Spannable?>(passPriceSpannable, nonPassPriceSpannable)
            .filterNotNull()
            .toMutableList()
        // Example: 2 pass rides plus 30 in other amounts gives the ride-count span, then " + ",
        // then the amount span. With only pass rides, just the count remains.
        if (result.size == 2) {
            result.add(1, SpannableString(" + "))
        }
        return result
    }

    private fun showsAmountLine(nonPassPrice: Int, passRides: Int): Boolean = nonPassPrice > 0 || passRides == 0

    private fun hasPositiveAmount(passRides: Int): Boolean = passRides > 0

    /**
     * RideMapper also uses this sum as the Google Pay total.
     */
    fun sumNonPassAmount(prices: List<Price>): Int {
        return sumAmounts(prices.filterNot { WalletType.isPass(it.walletCategoryId) })
    }

    fun sumPassAmount(prices: List<Price>): Int {
        return sumAmounts(prices.filter { WalletType.isPass(it.walletCategoryId) })
    }

    private fun sumAmounts(prices: List<Price>): Int {
        return prices.sumOf { it.amount }
    }
}
