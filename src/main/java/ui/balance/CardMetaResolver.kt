/*
 * Maps a wallet's card metadata to display pieces: a brand icon chosen from the lowercased card
 * type, and the PAN's trailing four characters.
 */
package ui.balance

import java.util.Locale
import kotlin.math.max
import ru.lorririx.volga.model.Wallet
import ru.datapax.izhevsk.R

class CardMetaResolver {

    fun cardIconRes(wallet: Wallet): Int =
        when (wallet.meta?.cardType?.lowercase(Locale.US)) {
            "mastercard", "master" -> R.drawable.ic_card_mastercard
            "visa" -> R.drawable.ic_card_visa
            "mir" -> R.drawable.ic_card_mir
            else -> R.drawable.ic_card_unknown
        }

    /**
     * The start index is clamped at 0, so a shorter PAN is returned whole, e.g. "123" gives "123";
     * missing meta or PAN gives null.
     */
    fun cardLastFour(wallet: Wallet): String? =
        wallet.meta?.cardPan?.let { it.substring(max(0, it.length - 4)) }
}
