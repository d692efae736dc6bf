/*
 * Title string and icon resource ids with a nullable card number.
 */
package app.replenish.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TitleViewData(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val cardNumber: String?
)
