/*
 * Shows a start station and an end station, each as a label with an icon, joined by a line. The
 * layout is inflated into this view at construction, and an optional styled attribute can then
 * override the end label's top margin. setStations hides the parts that have no station, and
 * clearBackgrounds removes both labels' backgrounds.
 */
package ru.lorririx.volga.ui.ticket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.datapax.izhevsk.R.styleable as AttrIds
import app.common.setVisible
import app.ui.binding.FromToViewBinding
import ru.lorririx.volga.model.Station

class FromToView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Declared before the init block, because property initializers and init blocks run in
     * declaration order. applyAttributes needs binding to exist already.
     */
    private val binding = FromToViewBinding.inflate(LayoutInflater.from(context), this)

    //<editor-fold desc="Инициализация">
    init {
        applyAttributes(context, attrs)
    }
    //</editor-fold>

    private fun bindStation(station: Station?, textView: TextView, imageView: ImageView) {
        // A null station hides both its label and its icon, and the label text is set to null.
        textView.setVisible(station != null)
        imageView.setVisible(station != null)
        textView.text = station?.name
    }

    //<editor-fold desc="Инициализация">
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, AttrIds.FromToView, 0, 0)
        // Reads index 0 of the FromToView styleable, which defaults to 0 when the attribute is
        // absent.
        val endStationLabelTopMargin = a.getDimensionPixelSize(0, 0)
        // Only a positive value overrides the margin, so zero or a missing attribute keeps the
        // margin from the layout.
        if (endStationLabelTopMargin > 0) {
            (binding.endStationLabel.layoutParams as ViewGroup.MarginLayoutParams).topMargin = endStationLabelTopMargin
        }
        // The TypedArray is recycled only after the value has been read and applied.
        a.recycle()
    }
    //</editor-fold>

    fun clearBackgrounds() {
        with(binding) {
            startStationLabel.background = null
            endStationLabel.background = null
        }
    }

    fun setStations(start: Station?, end: Station?) {
        with(binding) {
            bindStation(start, startStationLabel, startStationIcon)
            bindStation(end, endStationLabel, endStationIcon)
            // The line shows only when there is an end station. For example, setStations(start,
            // null) shows the start label and icon and hides the line, end label and end icon.
            line.setVisible(end != null)
        }
    }
}
