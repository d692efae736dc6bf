/*
 * Shows a list of passes in a RecyclerView using a layout chosen by the caller, filling whichever
 * labels, icon and plate that layout contains. The adapter keeps the list, the click listener and
 * the highlight flag, and hands all three to PassViewHolder.bind for each row. setPasses redraws
 * every row, while setHighlighted and setOnPassClickListener take effect only on rows bound
 * afterwards.
 */
package replenish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import pass.Pass
import kotlinx.android.extensions.LayoutContainer
import app.common.ViewUtils
import ru.datapax.izhevsk.R

internal class PassAdapter(@LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<PassAdapter.PassViewHolder>() {

    private var passes: List<Pass> = emptyList()
    private var clickListener: ((pass: Pass) -> Unit)? = null
    private var highlighted: Boolean = true

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        holder.bind(passes[position], highlighted, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return PassViewHolder(itemView)
    }

    fun setPasses(passes: List<Pass>) {
        this.passes = passes
        notifyDataSetChanged()
    }

    fun setOnPassClickListener(clickListener: ((pass: Pass) -> Unit)?) {
        this.clickListener = clickListener
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    override fun getItemCount(): Int {
        return passes.size
    }

    internal class PassViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * Nullable lookup, because the layout given to the adapter may lack some of these views;
         * each missing one is skipped.
         */
        private fun findLabel(id: Int) = itemView.findViewById<TextView?>(id)

        /**
         * Both branches write the foreground and the click handler, since a recycled holder would
         * otherwise keep the previous pass's ripple and listener.
         */
        private fun bindClickListener(pass: Pass, listener: ((pass: Pass) -> Unit)?) {
            val layout = containerView.findViewById<FrameLayout?>(R.id.plateLayout)
            if (listener != null) {
                layout?.foreground = containerView.context.getDrawable(R.drawable.ripple_rounded_8)
                containerView.setOnClickListener { listener(pass) }
            } else {
                layout?.foreground = null
                containerView.setOnClickListener(null)
            }
        }

        fun bind(pass: Pass, highlighted: Boolean, listener: ((pass: Pass) -> Unit)?) {
            findLabel(R.id.amountLabel)?.text = pass.amount.toString()
            findLabel(R.id.priceLabel)?.text = ViewUtils.formatPrice(pass.price)
            findLabel(R.id.nameLabel)?.text = pass.name
            // Each description label is hidden when its text is null, so a pass with no
            // secondDescription leaves that label gone.
            findLabel(R.id.descriptionLabel)?.let { ViewUtils.setVisible(it, visible = pass.description != null) }
            findLabel(R.id.descriptionLabel)?.text = pass.description
            findLabel(R.id.secondDescriptionLabel)?.let { ViewUtils.setVisible(it, visible = pass.secondDescription != null) }
            findLabel(R.id.secondDescriptionLabel)?.text = pass.secondDescription
            val transportIcon = itemView.findViewById<ImageView?>(R.id.transportIcon)
            // With highlighted false the icon hides even for a pass that has one.
            transportIcon?.isGone =
                pass.icon == null || !highlighted
            // The icon is a resource id and is only set when present; a hidden view keeps whatever
            // image it last showed.
            pass.icon?.let { transportIcon?.setImageResource(it) }

            containerView.isActivated = pass.isActive
            bindClickListener(pass, listener)
        }
    }
}
