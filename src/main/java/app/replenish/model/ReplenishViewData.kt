/*
 * Screen state: optional title, card and cash parts, pass rows defaulting to empty, and four
 * button flags defaulting to false.
 */
package app.replenish.model

data class ReplenishViewData(
    val titleData: TitleViewData? = null,
    val cardViewData: CardViewData? = null,
    val cashAmount: AmountViewData? = null,
    val passAmounts: List<AmountViewData> = listOf(),
    val showCashBtn: Boolean = false,
    val showCardBtn: Boolean = false,
    val showPassBtn: Boolean = false,
    val showSchoolPassBtn: Boolean = false
)
