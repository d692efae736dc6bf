/*
 * Shows a vertical, top-centred action button for the root bottom bar. Its icon drawable switches
 * with the active flag, and a click runs a supplied callback.
 */
package ru.lorririx.volga.ui.root.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.RootbmActionMenuBinding
import ru.datapax.izhevsk.R

class RootBottomActionButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = RootbmActionMenuBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
    }

    fun setActive(active: Boolean) {
        // The active and inactive states use different selector drawables, and the one chosen is
        // applied to the icon.
        val resource = if (active) R.drawable.selector_rootbm_active else R.drawable.selector_rootbm_inactive
        binding.icon.setImageResource(resource)
    }

    fun setupView(callback: () -> Unit) {
        // Each call replaces the previous click listener.
        setOnClickListener { callback() }
    }
}
