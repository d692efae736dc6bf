/*
 * Holds balance display state: optional cash and pass spans, optional card, two flags.
 */
package app.balance2

import android.text.Spanned

data class BalanceViewData(
    val cashSpan: Spanned?,
    val passSpan: Spanned?,
    val card: Card?,
    val onlyCardMode: Boolean,
    val hasTicket: Boolean
) {
    data class Card(val iconRes: Int, val pan: String?)
}
