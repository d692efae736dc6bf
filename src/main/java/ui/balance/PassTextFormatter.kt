/*
 * Builds a card's pass label: a pass count when there are several passes, otherwise the rides or
 * days left on the single pass. That single-pass label is greyed through WalletSummaryFormatter
 * when its start date is in the future. An empty list gives null.
 */
package ui.balance

import android.text.Spannable
import android.text.Spanned
import android.text.SpannedString
import app.common.ResourceProvider
import app.common.TextFormatter
import ru.lorririx.volga.model.CardPass
import ru.datapax.izhevsk.R

class PassTextFormatter(private val resources: ResourceProvider) {

    private fun buildPassCountText(pass: CardPass): Spannable =
        if (pass.rides > 0) {
            TextFormatter.format(pass.rides.toString(),
                resources.getQuantityString2(R.plurals.ride, pass.rides))
        } else {
            TextFormatter.format(pass.days.toString(),
                resources.getQuantityString2(R.plurals.day, pass.days))
        }

    fun formatPasses(passes: List<CardPass>): Spanned? = when {
        // For example, 3 passes give "3 " followed by the plural form for 3; with one or zero
        // passes the next branch runs, and zero passes yields null.
        passes.size > 1 ->
            SpannedString("${passes.size} " +
                    resources.getQuantityString2(R.plurals.pass, passes.size))
        // The pass with the highest id is shown
        else -> passes.maxByOrNull { it.id }?.let { pass ->
            WalletSummaryFormatter.applyDisabledColorIfFuture(
                resources, buildPassCountText(pass), pass.startDate)
        }
    }
}
