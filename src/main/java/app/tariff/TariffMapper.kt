/*
 * Turns a tariff into two display rows, one priced for cash and one for card, with labels taken
 * from string resources.
 */
package app.tariff

import app.common.ResourceProvider
import pass.Pass
import ru.lorririx.volga.model.Tariff
import ru.datapax.izhevsk.R

class TariffMapper(private val rm: ResourceProvider) {

    /**
     * Row order is fixed: cash first, then card.
     */
    fun buildItems(tariff: Tariff): List<Pass> {
        return listOf(
            Pass(
                name = rm.getString(R.string.tariff_by_cash_label),
                price = tariff.cashPrice
            ),
            Pass(
                name = rm.getString(R.string.tariff_by_card_label),
                price = tariff.cardPrice
            )
        )
    }

}
