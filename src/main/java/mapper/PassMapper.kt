package mapper

import app.common.ResourceProvider
import javax.inject.Inject
import pass.Pass
import pass.Pass.PassGroupKey
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.CardPass
import ru.lorririx.volga.model.Wallet
import ru.lorririx.volga.model.WalletPreset
import ru.lorririx.volga.model.WalletType
import java.util.Date

/**
 * Turns wallet presets and card passes into [Pass] items. A pass with a ride count goes to
 * RIDES, one with only a period to DAYS; school presets go to SCHOOL and every pass of a social
 * card to SOCIAL.
 */
class PassMapper @Inject constructor(private val rm: ResourceProvider) {

    fun groupByType(presets: List<WalletPreset>): Map<PassGroupKey, List<Pass>> =
        presets.groupBy({ groupOf(it.type?.categoryId, it.amount) }, { fromPreset(it) })

    fun groupPasses(passes: List<CardPass>, card: Card): Map<PassGroupKey, List<Pass>> =
        passes.groupBy({ if (card.isSocial) PassGroupKey.SOCIAL else groupOf(null, it.rides) }, { fromCardPass(it) })

    /**
     * School presets: a preset cannot be bought while a wallet of its type still has rides or
     * time left, so it is marked inactive.
     */
    fun map(presets: List<WalletPreset>, wallets: List<Wallet>): List<Pass> = presets.map { preset ->
        val held = wallets.any { wallet ->
            wallet.type?.id == preset.type?.id &&
                (wallet.amount > 0 || wallet.estimateTime?.after(Date()) == true)
        }
        fromPreset(preset).copy(isActive = !held)
    }

    private fun groupOf(categoryId: Int?, rides: Int): PassGroupKey = when {
        categoryId == WalletType.CATEGORY_SCHOOL -> PassGroupKey.SCHOOL
        rides > 0 -> PassGroupKey.RIDES
        else -> PassGroupKey.DAYS
    }

    private fun fromPreset(preset: WalletPreset) = Pass(
        id = preset.id,
        name = preset.name,
        price = preset.price,
        amount = preset.amount,
        description = daysText((preset.estimatePeriod / SECONDS_IN_DAY).toInt()),
        walletTypeId = preset.type?.id ?: 0
    )

    private fun fromCardPass(pass: CardPass) = Pass(
        id = pass.id,
        name = pass.name,
        price = pass.price,
        amount = pass.rides,
        description = daysText(pass.days)
    )

    /** "30 дней"; null for no period. */
    private fun daysText(days: Int): String? =
        if (days > 0) "$days ${rm.getQuantityString(R.plurals.day, days)}" else null

    private companion object {
        const val SECONDS_IN_DAY = 86_400L
    }
}
