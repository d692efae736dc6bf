package mapper

import app.card.CardTypeResolver
import app.common.ResourceProvider
import app.common.toPriceSpan
import app.replenish.model.AmountViewData
import app.replenish.model.CardViewData
import app.replenish.model.ReplenishViewData
import app.replenish.model.TitleViewData
import app.wallet2.WalletMapper
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.Card

/**
 * The summary block of one card's screen: its type, icon and last four digits, blocked/social marks, the
 * balance of a transport card and the card's passes. A blocked card offers neither top-up nor passes.
 */
class WalletCardMapper(private val rm: ResourceProvider) {

    private val cardTypeResolver = CardTypeResolver()

    fun map(card: Card): ReplenishViewData {
        val transport = card.type == Card.Type.TK
        return ReplenishViewData(
            titleData = TitleViewData(
                if (transport) R.string.lay_transport_card else R.string.bank_card,
                cardTypeResolver.iconRes(card),
                card.pan.takeLast(4)
            ),
            cardViewData = CardViewData(card.inBlackList, card.isSocial),
            cashAmount = if (transport) AmountViewData(title = null, amount = card.balance.toPriceSpan()) else null,
            passAmounts = card.passes.map { WalletMapper.create(rm, it.name, it.rides, it.days, it.startDate) },
            showCashBtn = transport && !card.inBlackList,
            showPassBtn = !card.inBlackList && rm.getBoolean(R.bool.card_passes_enable)
        )
    }
}
