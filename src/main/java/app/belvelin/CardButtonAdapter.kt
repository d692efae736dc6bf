/*
 * Renders a list of RidePrice entries as full-width, 54dp-high buttons in a RecyclerView, with one
 * of three button styles per position. Callers set items and itemsEnabled, and each setter redraws
 * the whole list. getItemViewType picks the style from the item and its neighbour.
 * onCreateViewHolder builds a themed Button or ImageButton for that style, and onBindViewHolder
 * sets the title, the click handler and the enabled state. Clicks report the item's own index
 * field rather than the adapter position.
 */
package app.belvelin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.listeners.OnViewClickListener
import ru.datapax.izhevsk.R
import ui.ride.RideViewData.RidePrice

class CardButtonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives RidePrice.index of the clicked item, not its adapter position; while null, clicks
     * do nothing.
     */
    var itemClickListener: ((Int) -> Unit)? = null

    var items: List<RidePrice> = emptyList()
        set(value) {
            field = value
            // A full refresh is needed because a view type depends on the previous item as well as
            // the current one.
            notifyDataSetChanged()
        }

    var itemsEnabled: Boolean = true
        set(value) {
            field = value
            // Rebinds every holder so the new enabled state reaches views already on screen.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    /**
     * An item with googlePayInfo always gets the Google Pay button. Otherwise the first item is
     * main, and so is the second when the first is a Google Pay item. Example: [pay, a, b] gives
     * GOOGLE_PAY, MAIN, PLAIN; [a, b] gives MAIN, PLAIN.
     */
    override fun getItemViewType(position: Int): Int = when {
        hasPan(items[position]) -> VIEW_TYPE_GOOGLE_PAY
        position == 0 -> VIEW_TYPE_MAIN
        position == 1 && hasPan(items[position - 1]) -> VIEW_TYPE_MAIN
        else -> VIEW_TYPE_PLAIN
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        (holder as? MainButtonHolder)
            ?.itemView
            ?.let { it as? Button }
            ?.let { button ->
                button.text = item.buttonTitle
            }

        (holder as? PlainButtonHolder)
            ?.itemView
            ?.let { it as? Button }
            ?.let { button ->
                button.text = item.buttonTitle
            }

        // Google Pay holders get no text here because their image is fixed at creation. Every
        // holder gets a fresh listener, which replaces the one from the previous bind.
        holder.itemView.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(view: View) {
                itemClickListener?.invoke(item.index)
            }
        })

        // Set on every bind because recycled views keep the state from their last bind.
        holder.itemView.isEnabled = itemsEnabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Unknown view types fall back to the main style.
        return when (viewType) {
            VIEW_TYPE_MAIN -> MainButtonHolder(createButton(context, R.style.ButtonMain))
            VIEW_TYPE_PLAIN -> PlainButtonHolder(createButton(context, R.style.ButtonPlain))
            VIEW_TYPE_GOOGLE_PAY -> GooglePayHolder(createImageButton(context, R.style.ButtonBlack)
                .also { imageButton ->
                    imageButton.setImageResource(R.drawable.ic_google_pay)
                    // CENTER draws the icon at its own size without scaling it to fit the button.
                    imageButton.scaleType = ImageView.ScaleType.CENTER
                }
            )
            else -> MainButtonHolder(createButton(context, R.style.ButtonMain))
        }
    }

    private fun createButton(context: Context, @StyleRes style: Int): Button {
        // The wrapper applies the style as a theme overlay. Passing 0 as defStyleAttr skips the
        // theme's default button style attribute.
        val wrapper = ContextThemeWrapper(context, style)
        return Button(wrapper, null, 0).also {
            it.layoutParams = createLayoutParams(context)
        }
    }

    private fun createImageButton(context: Context, @StyleRes style: Int): ImageButton {
        val wrapper = ContextThemeWrapper(context, style)
        return ImageButton(wrapper, null, 0).also {
            it.layoutParams = createLayoutParams(context)
        }
    }

    /**
     * Width fills the parent, height is 54dp converted to pixels, and margins start at zero.
     */
    private fun createLayoutParams(context: Context): MarginLayoutParams {
        val res = context.resources
        val height = ViewUtils.dpToPx(54, res)
        return MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, height)
    }

    private fun hasPan(item: RidePrice): Boolean = item.googlePayInfo != null

    /**
     * These holders carry no fields; onBindViewHolder only tells them apart with safe casts.
     */
    private class MainButtonHolder(view: View) : RecyclerView.ViewHolder(view)
    private class PlainButtonHolder(view: View) : RecyclerView.ViewHolder(view)
    private class GooglePayHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val VIEW_TYPE_MAIN = 0
        private const val VIEW_TYPE_PLAIN = 1
        private const val VIEW_TYPE_GOOGLE_PAY = 2
    }
}
