/*
 * Formats the pass summary for a list of wallets that callers have already ordered. Several
 * wallets give an icon badge for the first wallet's category plus a label for the rest. A single
 * wallet gives its remaining rides, or the days left until its estimate time. The companion
 * helpers are also used by PassTextFormatter: buildCountBadge makes the icon-plus-text label, and
 * applyDisabledColorIfFuture greys a label whose start date lies ahead.
 */
package ui.balance

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.common.ResourceProvider
import app.common.TextFormatter
import java.util.Date
import kotlin.math.ceil
import kotlin.math.max
import app.span.CenteredImageSpan
import app.wallet.WalletTypeLabels
import ru.lorririx.volga.model.Wallet
import ru.datapax.izhevsk.R

class WalletSummaryFormatter(private val resources: ResourceProvider) {

    private val typeLabels = WalletTypeLabels()

    private fun buildRideCountText(count: Int): Spannable =
        TextFormatter.format(count.toString(),
            resources.getQuantityString2(R.plurals.ride, count))

    /**
     * Counts from the later of now and the start time up to the estimate time, never below 0. A
     * missing start counts as epoch, so now wins. Example: start at now+1 day and estimate at
     * now+3 days give 2 days of millis. A missing estimate gives 0.
     */
    private fun estimateMillis(wallet: Wallet): Long =
        wallet.estimateTime?.let { estimateTime ->
            val nowMillis = System.currentTimeMillis()
            val startMillis = wallet.startTime?.time ?: 0L
            max(0L, estimateTime.time - max(nowMillis, startMillis))
        } ?: 0L

    // Remaining days, rounded up after taking off one minute
    private fun buildDayCountText(millis: Long): Spannable {
        // Example: 1 day plus 1 minute gives 1.0 and so 1 day, while 1 day plus 2 minutes rounds
        // up to 2. Values under one minute round to 0.
        val days = ceil((millis - 60000).toDouble() / 86_400_000.toDouble()).toInt()
        return TextFormatter.format(days.toString(),
            resources.getQuantityString2(R.plurals.day, days))
    }

    fun buildSummary(wallets: List<Wallet>): Spanned? {
        val wallet = wallets.firstOrNull() ?: return null
        // Category 2 is used when the wallet has no type
        val walletType = wallet.type?.categoryId ?: 2

        return when {
            // The badge icon comes from the first wallet's category only.
            wallets.size > 1 ->
                buildCountBadge(resources, wallets.size,
                    typeLabels.iconFor(walletType))

            else -> {
                val millis = estimateMillis(wallet)
                when {
                    // A negative amount with time left is shown as days, and a positive amount as
                    // rides. A zero amount, or a negative one with no time left, gives no label,
                    // so buildSummary returns null.
                    wallet.amount < 0 && millis > 0 -> buildDayCountText(millis)
                    wallet.amount > 0 -> buildRideCountText(wallet.amount)
                    else -> null
                }?.let { label ->
                    applyDisabledColorIfFuture(resources, label, wallet.startTime)
                }
            }
        }
    }

    companion object {
        /**
         * A null date counts as epoch and so is never in the future.
         */
        private fun isFuture(date: Date?) =
            (date?.time ?: 0L) - System.currentTimeMillis() > 0

        fun buildCountBadge(resources: ResourceProvider, passCount: Int, iconRes: Int): Spanned? {
            // A count of 0 gives null; a count of 1 gives the icon with empty text.
            if (passCount == 0) return null

            val textLabel = if (passCount > 1) {
                // The number passed is the count minus the one shown by the icon, e.g. 3 wallets
                // format the label with 2.
                resources.getStringFormatted(R.string.main_pass_more_label, passCount - 1)
            } else {
                ""
            }

            val label = SpannableString("  $textLabel")
            // Without a drawable the label is still returned, with no icon and the leading spaces
            // in place.
            resources.getDrawable(iconRes)?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                label.setSpan(CenteredImageSpan(it),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            return label
        }

        fun applyDisabledColorIfFuture(resources: ResourceProvider, spannable: Spannable?,
                                       date: Date?): Spannable? {
            // The passed spannable is changed in place and the same object is returned, so the
            // colour span covers its whole current text.
            if (isFuture(date) && spannable != null) {
                val color = resources.getColor(R.color.disabled)
                spannable.setSpan(ForegroundColorSpan(color),
                    0, spannable.length, 0)
            }

            return spannable
        }
    }
}
