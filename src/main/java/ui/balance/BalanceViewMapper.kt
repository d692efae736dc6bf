/*
 * Turns a Balance model into BalanceViewData for the balance screen: cash amount text, a pass
 * summary, card icon and last digits, and two flags. mapBalance is the only public entry point. It
 * calls the private builders, which hand pass formatting to WalletSummaryFormatter and card
 * metadata to CardMetaResolver. Pass text depends on the mobile_passes_enable resource flag.
 */
package ui.balance

import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import app.balance2.BalanceViewData
import app.common.ResourceProvider
import app.common.formatAmount
import javax.inject.Inject
import app.span.CenteredImageSpan
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Wallet
import ru.datapax.izhevsk.R

class BalanceViewMapper @Inject constructor(private val resources: ResourceProvider) {
    private val walletFormatter = WalletSummaryFormatter(resources)
    private val cardMetaResolver = CardMetaResolver()

    private fun buildCardInfo(balance: Balance): BalanceViewData.Card? =
        balance.cardWallet?.let {
            BalanceViewData.Card(
                iconRes = cardMetaResolver.cardIconRes(it),
                pan = cardMetaResolver.cardLastFour(it)
            )
        }

    private fun buildCashText(balance: Balance): Spanned? =
        balance.cashWallet?.let { formatAmount(it.amount) }

    private fun buildPassText(balance: Balance): Spanned =
        if (resources.getBoolean(R.bool.mobile_passes_enable)) {
            // Sorting by start time puts the earliest wallet first, and buildSummary reads only
            // the first wallet for a single-wallet label and the badge icon; compareValues puts
            // null start times before any date.
            val passWallets = balance.passWallets.sortedWith(StartTimeComparator())
            // When no summary can be built (no wallets, or a wallet with nothing to show), a buy
            // label is shown instead.
            walletFormatter.buildSummary(passWallets) ?: buildBuyLabel()
        } else {
            // Empty text rather than null, because passSpan is never null.
            SpannedString("")
        }


    fun mapBalance(balance: Balance): BalanceViewData =
        BalanceViewData(
            cashSpan = buildCashText(balance),
            passSpan = buildPassText(balance),
            card = buildCardInfo(balance),
            onlyCardMode = resources.getBoolean(R.bool.mobile_only_cards_mode),
            hasTicket = balance.tickets.isNotEmpty()
        )

    private fun buildBuyLabel(): Spanned {
        val text = resources.getString(R.string.buy)
        val drawable = resources.getDrawable(R.drawable.ic_buy_pass_mobile)
        // A missing or zero-width drawable falls back to plain text with no icon.
        return if (drawable != null && drawable.intrinsicWidth > 0) {
            // The image span replaces the first of the two leading spaces (range 0..1); the second
            // space separates the icon from the text.
            val spannable = SpannableString("  $text")
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            spannable.setSpan(CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable
        } else {
            SpannedString(text)
        }
    }

    private class StartTimeComparator: Comparator<Wallet> {
        override fun compare(obj1: Wallet, obj2: Wallet): Int =
            compareValues(obj1.startTime, obj2.startTime)
    }
}
