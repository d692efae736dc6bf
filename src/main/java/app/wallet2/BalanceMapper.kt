/*
 * Builds the top-up screen model from a phone number, an optional balance and the available wallet
 * types. It formats the header, the cash purse amount and a sorted list of pass wallets through
 * `WalletMapper`, then decides which buttons to show. The helpers are protected so subclasses can
 * reuse them.
 */
package app.wallet2

import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import app.common.ResourceProvider
import app.common.toPriceSpan
import app.replenish.model.AmountViewData
import app.replenish.model.ReplenishViewData
import app.replenish.model.TitleViewData
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Wallet
import ru.lorririx.volga.model.WalletType
import ru.datapax.izhevsk.R

open class BalanceMapper(private val rm: ResourceProvider) {

    private val walletMapper = WalletMapper(rm)

    fun buildScreen(phoneNumber: String, balance: Balance?, walletTypes: List<WalletType>): ReplenishViewData {
        val cashWallet = balance?.cashWallet
        // A null balance yields an empty pass list and an empty purse amount, not an error.
        val passWallets = balance?.passWallets ?: emptyList()

        val purseAmount = cashWallet?.let { it.amount.toPriceSpan() } ?: SpannableString("")
        val purse = rm.getString(R.string.purse)

        // The number is prefixed with "+" and formatted for the RU region; a null result becomes
        // an empty string. The cash button is always shown, while the pass button follows a
        // boolean resource.
        return ReplenishViewData(
            TitleViewData(R.string.main_mobile_title, R.drawable.ic_logo_round,
                PhoneNumberUtils.formatNumber("+$phoneNumber", "RU") ?: ""),
            cashAmount = AmountViewData(title = purse, amount = purseAmount),
            passAmounts = toWalletItems(passWallets),
            showCashBtn = true,
            showPassBtn = isPassesEnabled(),
            showSchoolPassBtn = hasPassCategory(walletTypes)
        )
    }

    protected fun toWalletItems(wallets: List<Wallet>): List<AmountViewData> {
        return wallets
            .sortedBy { it.startTime }
            .map(walletMapper::toItem)
    }

    protected fun isPassesEnabled(): Boolean {
        return rm.getBoolean(R.bool.mobile_passes_enable)
    }

    protected fun hasPassCategory(walletTypes: List<WalletType>): Boolean {
        // True if at least one wallet type has category id 3; an empty list gives false.
        return walletTypes.any { it.categoryId == 3 }
    }

}
