/*
 * Converts a wallet into a display row with its name, its remaining ride count and one status
 * line. For a wallet that has started, the status line shows the days left until its estimate
 * time. For a wallet that has not started, it shows the start date and the row is inactive. The
 * companion `create` lets callers supply the day count directly.
 */
package app.wallet2

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.common.ResourceProvider
import app.common.TextFormatter
import app.common.formatDayMonth
import app.replenish.model.AmountViewData
import ru.lorririx.volga.model.Wallet
import ru.datapax.izhevsk.R
import java.util.Date
import kotlin.math.ceil

class WalletMapper (private val rm: ResourceProvider) {

    fun toItem(wallet: Wallet): AmountViewData {
        // A missing estimate becomes 0, which gives a large negative day count and therefore no
        // expiry label.
        val estimate = wallet.estimateTime?.time ?: 0L

        val current = Date().time
        // One minute is taken off before rounding up. For example, an estimate 24h 30s ahead gives
        // 24h minus 30s, which rounds up to 1 day instead of 2.
        val diff = estimate - current - (60 * 1000)
        val day = 1000 * 60 * 60 * 24
        val days = ceil(diff.toDouble() / day).toInt()

        return create(rm, wallet.name, wallet.amount, days, wallet.startTime)
    }

    companion object {
        fun create(rm: ResourceProvider, name: String?, amount: Int, days: Int, startDate: Date?): AmountViewData {
            val current = Date()
            // A null start date counts as already started.
            val started =  startDate?.before(current) ?: true
            return when {
                // Started wallets are always active; the other branch passes `started`, which is
                // false there.
                started -> buildItem(rm, name, amount, expiredLabel(rm, days), true)
                else -> buildItem(rm, name, amount, fromLabel(rm, startDate), started)
            }
        }

        private fun buildItem(resources: ResourceProvider, name: String?, amount: Int, estimateStr: String?, active: Boolean): AmountViewData {
            // A count of zero or less shows an empty amount rather than "0".
            val amountStr: Spannable = if (amount > 0) {
                val ride = resources.getQuantityString2(R.plurals.ride, amount)
                TextFormatter.formatWithLabel(amount.toString(), ride)
            } else {
                SpannableStringBuilder()
            }
            return AmountViewData(title = name, amount = amountStr, estimateStr = estimateStr, active = active)
        }

        private fun expiredLabel(resources: ResourceProvider, days: Int): String? {
            // A day count of zero or less gives no label.
            return if (days > 0) {
                val expire = resources.getString(R.string.pass_expired_label)
                val day = resources.getQuantityString2(R.plurals.day, days)

                "$expire $days $day"
            } else null
        }

        private fun fromLabel(resources: ResourceProvider, startTime: Date?): String? {
            // A null start date gives a null label.
            return startTime?.formatDayMonth()?.let {
                resources.getStringFormatted(R.string.operation_pass_from_label, it)
            }
        }
    }

}
