/*
 * Draws a white card with rounded corners and a shadow that shows the current route name. When no
 * name is set, it shows a default prompt string instead.
 */
package ru.lorririx.volga.ui.maps.widget.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.common.dpToPx
import app.ui.binding.MapsSearchBarBinding
import ru.datapax.izhevsk.R

class MapsSearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding = MapsSearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setContentPadding(0, 0, 0, 0)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.mainWhite))
        radius = dpToPx(4, resources).toFloat()
        // Translation Z and elevation add up, so the card sits 4dp above its parent.
        translationZ = dpToPx(2, resources).toFloat()
        elevation = dpToPx(2, resources).toFloat()
    }

    fun setRouteName(name: String?) {
        // A null name falls back to the default search bar label.
        binding.textLabel.text = name ?: context.getString(R.string.maps_search_bar_label)
    }
}
