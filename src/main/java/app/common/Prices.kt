package app.common

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Prices and wallet amounts are whole roubles: the server sends them as Int, and a Google Pay
 * total is built from the same sum without scaling (app/rides/RideMapper.kt). 120 gives "120 ₽".
 */
fun formatPrice(price: Int): String = "$price ₽"

fun Int.toPriceSpan(): Spannable = SpannableString(formatPrice(this))

fun Int.toPriceBoldSpan(): Spannable = toPriceSpan().apply {
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun amountSpan(amount: Int): Spannable = amount.toPriceSpan()

fun formatAmount(amount: Int): Spannable = amount.toPriceSpan()
