/*
 * Turns a possibly null Balance into ReplenishViewData, taking the pass amounts from toWalletItems
 * and the pass button rule from isPassesEnabled.
 */
package app.wallet

import app.common.ResourceProvider
import app.replenish.model.CardViewData
import app.replenish.model.ReplenishViewData
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Wallet
import ru.datapax.izhevsk.R
import ui.balance.CardMetaResolver

class BalanceMapper(rm: ResourceProvider) : app.wallet2.BalanceMapper(rm) {

    private val walletFormatter = CardMetaResolver()

    /**
     * Whether a card wallet is present decides every field. With a card, the title shows the bank
     * card icon and last four digits, cardViewData is a default CardViewData, showCardBtn is false
     * and showPassBtn equals isPassesEnabled(). With a null balance or no card, both title objects
     * are null, showCardBtn is true and showPassBtn is false.
     */
    fun toWalletState(balance: Balance?): ReplenishViewData {
        val cardViewData: app.replenish.model.TitleViewData?
        val mapBankCardTitle: CardViewData?
        val hideAutPaychBtn: Boolean
        // A null balance gives an empty pass list, so toWalletItems always gets a list.
        val passWallets = balance?.passWallets ?: emptyList()
        cardViewData = balance?.cardWallet?.let { wallet ->
            app.replenish.model.TitleViewData(
                titleRes = R.string.bank_card,
                iconRes = walletFormatter.cardIconRes(wallet),
                cardNumber = walletFormatter.cardLastFour(wallet)
            )
        }
        mapBankCardTitle = balance?.cardWallet?.let { CardViewData() }

        hideAutPaychBtn = balance?.cardWallet == null


        return ReplenishViewData(
            titleData = cardViewData,
            cardViewData = mapBankCardTitle,
            passAmounts = toWalletItems(passWallets),
            showCardBtn = hideAutPaychBtn,
            showPassBtn = isPassesEnabled() && balance?.cardWallet != null
        )
    }

}
