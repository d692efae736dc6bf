package mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats an EditText by a mask in input-mask notation: inside `[...]` a `0` is a required digit and a
 * `9` an optional one; any other character is written as it stands. After each edit the listener gets
 * whether every required digit is filled, the digits alone and the text shown.
 */
class MaskWatcher(
    private val editText: EditText,
    private val format: String,
    private val listener: ValueListener?
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(complete: Boolean, extractedValue: String, formattedValue: String)
    }

    private var editing = false

    /** The mask without its brackets, e.g. "0000 0000 0000 0000". */
    fun placeholder(): String = format.replace("[", "").replace("]", "")

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = inputDigits(s)
        val formatted = StringBuilder()
        var used = 0
        var required = 0
        var inBlock = false
        for (c in format) {
            when {
                c == '[' -> inBlock = true
                c == ']' -> inBlock = false
                inBlock && (c == '0' || c == '9') -> {
                    if (c == '0') required++
                    if (used < digits.length) formatted.append(digits[used++])
                }
                // a literal is written only when a digit follows it
                used < digits.length -> formatted.append(c)
            }
        }
        val extracted = digits.substring(0, used)
        val text = formatted.toString()
        if (text != s.toString()) {
            editing = true
            s.replace(0, s.length, text)
            editing = false
            editText.setSelection(editText.length())
        }
        listener?.onTextChanged(used >= required, extracted, text)
    }

    /** The digits the user entered, leaving out literal characters of the mask already shown in [s]. */
    private fun inputDigits(s: CharSequence): String {
        val out = StringBuilder()
        var inBlock = false
        var mismatch = false
        var pos = 0
        for (c in format) {
            if (pos >= s.length) break
            when {
                c == '[' -> inBlock = true
                c == ']' -> inBlock = false
                inBlock && (c == '0' || c == '9') -> {
                    while (pos < s.length && !s[pos].isDigit()) pos++
                    if (pos < s.length) out.append(s[pos++])
                }
                !mismatch && s[pos] == c -> pos++
                else -> mismatch = true
            }
        }
        return out.toString()
    }

    companion object {
        /** Puts a watcher for [format] on [editText] and returns it. */
        fun install(editText: EditText, format: String, listener: ValueListener?): MaskWatcher =
            MaskWatcher(editText, format, listener).also { editText.addTextChangedListener(it) }
    }
}
