/*
 * A horizontal LinearLayout that shows one warning text. The text is read from a styled
 * string-resource attribute when the view is inflated, and setLabel can replace it later.
 */
package ru.lorririx.volga.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.WarningLabelBinding
import app.attrs.AttrIds
import ru.datapax.izhevsk.R

class WarningLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is declared before the init block so it is already inflated when applyAttributes writes
     * the text. Property initializers and init blocks run in source order.
     */
    private val binding: WarningLabelBinding =
        WarningLabelBinding.inflateInto(LayoutInflater.from(context), this)

    init {
        applyAttributes(attrs, defStyleAttr, defStyleRes)
        orientation = LinearLayout.HORIZONTAL
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val styleable = context.obtainStyledAttributes(attrs, AttrIds.warningLabelAttrs, defStyleAttr, defStyleRes)
        try {
            // Index 0 is the first attribute in warningLabelAttrs. When it is unset,
            // R.string.empty is used instead.
            val textRes = styleable.getResourceId(0, R.string.empty)
            binding.warningLabel.setText(textRes)
        } finally {
            // Recycling in finally returns the TypedArray even if reading or setting the text
            // throws.
            styleable.recycle()
        }
    }

    fun setLabel(label: String) {
        binding.warningLabel.text = label
    }

}
