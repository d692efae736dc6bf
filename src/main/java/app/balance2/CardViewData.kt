/*
 * Immutable per-card display data: identifier, number, drawable icon, optional amount spans and a
 * blocked flag.
 */
package app.balance2

import android.text.Spanned
import androidx.annotation.DrawableRes

data class CardViewData(
    val id: String,
    val number: String,
    @DrawableRes val iconRes: Int,

    val cashAmountSpan: Spanned?,
    val passAmountSpan: Spanned?,
    val isBlocked: Boolean
)
