package app.wallet

import androidx.annotation.DrawableRes
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.WalletType

/**
 * The icon shown beside a pass wallet's summary, by wallet category.
 */
class WalletTypeLabels {

    @DrawableRes
    fun iconFor(categoryId: Int): Int =
        when (categoryId) {
            WalletType.CATEGORY_PASS_TROLLEY -> R.drawable.mark_trolley
            WalletType.CATEGORY_PASS_TRAM -> R.drawable.mark_tram
            WalletType.CATEGORY_PASS_SHIP -> R.drawable.mark_ship
            else -> R.drawable.ic_buy_pass_mobile
        }
}
