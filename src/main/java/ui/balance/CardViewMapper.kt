/*
 * Converts Card models into CardViewData rows, one per card in input order via mapCards. A cash
 * amount is shown only for cards of type "tk". Pass text comes from PassTextFormatter. When that
 * yields nothing, a buy label is used, but only for cards that are not blacklisted while
 * card_passes_enable is set; otherwise the text is empty.
 */
package ui.balance

import android.text.Spanned
import android.text.SpannedString
import app.card.CardTypeResolver
import app.balance2.CardViewData
import app.common.ResourceProvider
import app.common.formatAmount
import javax.inject.Inject
import kotlin.math.max
import ru.lorririx.volga.model.Card
import ru.datapax.izhevsk.R

class CardViewMapper @Inject constructor(private val resources: ResourceProvider) {
    private val cardTypeResolver = CardTypeResolver()
    private val passFormatter = PassTextFormatter(resources)

    private fun buildCardBalance(card: Card): Spanned? =
        if (card.type == "tk") {
            formatAmount(card.balance)
        } else {
            null
        }

    private fun buildCardPassText(card: Card): Spanned {
        // This text is used only when formatPasses returns null, which happens for an empty pass
        // list.
        val passesText = if (!card.inBlackList && resources.getBoolean(R.bool.card_passes_enable)) {
            resources.getString(R.string.buy)
        } else {
            ""
        }

        return passFormatter.formatPasses(card.passes) ?: SpannedString(passesText)
    }

    fun mapCards(cards: List<Card>): List<CardViewData> = cards.map { mapCard(it) }

    fun mapCard(card: Card): CardViewData =
        CardViewData(
            id = card.id,
            number = card.pan.let { it.substring(max(0, it.length - 4)) },
            iconRes = cardTypeResolver.iconRes(card),
            cashAmountSpan = buildCardBalance(card),
            passAmountSpan = buildCardPassText(card),
            isBlocked = card.inBlackList
        )
}
