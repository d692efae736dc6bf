package app.common

import android.text.Spannable
import android.text.SpannableString

/**
 * Joins short texts into spannable labels, e.g. a count and its plural word: format("3",
 * "поездки") gives "3 поездки". A first text holding a format placeholder (a string resource such
 * as "до %s") is filled with the second instead.
 */
object TextFormatter {

    fun format(value: String, label: String): Spannable =
        SpannableString(if (value.contains('%')) String.format(value, label) else "$value $label")

    fun formatWithLabel(value: String, label: String): Spannable = format(value, label)

    fun rideCountSpan(count: String, label: String): Spannable = format(count, label)

    fun join(first: String, second: String, separator: String): Spannable =
        SpannableString(first + separator + second)

    fun wrap(prefix: String, text: String, suffix: String): Spannable =
        SpannableString(prefix + text + suffix)
}
