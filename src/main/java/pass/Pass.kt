package pass

import androidx.annotation.DrawableRes

/**
 * One pass offer as the pass lists show it: a wallet preset, a pass for a transport card or a
 * tariff line. For a preset, id is the preset id and walletTypeId the wallet type it is bought
 * into; for a card pass, id is the card service id.
 */
data class Pass(
    val id: Long = 0,
    val name: String = "",
    val price: Int = 0,
    val amount: Int = 0,
    val description: String? = null,
    val secondDescription: String? = null,
    @DrawableRes val icon: Int? = null,
    val isActive: Boolean = true,
    val walletTypeId: Int = 0
) {

    /**
     * The sections of the pass list: ride-count passes, period passes, school and social passes.
     */
    enum class PassGroupKey { RIDES, DAYS, SCHOOL, SOCIAL }
}
