package app.card

import androidx.annotation.DrawableRes
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.Card
import java.util.Locale

/**
 * The icon of a card's payment system; MIR is matched in both spellings (Card.PaymentSystem.MIT_ALT).
 */
class CardTypeResolver {

    @DrawableRes
    fun iconRes(card: Card): Int =
        when (card.paymentSystem.uppercase(Locale.ROOT)) {
            Card.PaymentSystem.VISA -> R.drawable.ic_card_visa
            Card.PaymentSystem.MASTER -> R.drawable.ic_card_mastercard
            Card.PaymentSystem.MIR, Card.PaymentSystem.MIT_ALT -> R.drawable.ic_card_mir
            else -> R.drawable.ic_card_unknown
        }
}
