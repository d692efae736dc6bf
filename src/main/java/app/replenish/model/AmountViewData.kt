/*
 * Display data for one amount row; title is the only field without a default.
 */
package app.replenish.model

import android.text.Spannable
import androidx.annotation.DrawableRes

data class AmountViewData(
    @DrawableRes val iconRes: Int? = null,
    val title: String?,
    val amount: Spannable? = null,
    val estimateStr: String? = null,
    val active: Boolean = true
)
