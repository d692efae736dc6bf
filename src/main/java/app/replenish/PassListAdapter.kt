/*
 * Shows a list of AmountViewData rows in a RecyclerView, one inflated pass item per entry.
 * setPasses swaps the whole list and does not notify the adapter, so the caller has to trigger a
 * redraw afterwards. Each holder reads a dimmed alpha from a dimension resource once, when it is
 * created, and applies it to every field of an inactive entry.
 */
package app.replenish

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.replenish.model.AmountViewData
import app.ui.binding.OperationsPassItemBinding
import ru.datapax.izhevsk.R

class PassListAdapter : RecyclerView.Adapter<PassListAdapter.PassViewHolder>() {

    private var passes: List<AmountViewData> = emptyList()

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        holder.bind(passes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
        val binding = OperationsPassItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val disabledAlpha = ViewUtils.getDimenFloat(parent.context, R.dimen.disabled_pass_alpha)
        return PassViewHolder(binding, disabledAlpha)
    }

    override fun getItemCount(): Int {
        return passes.size
    }

    /**
     * This only replaces the reference. Without a later notifyDataSetChanged, which
     * ReplenishViewHolder calls, the RecyclerView keeps showing the old rows.
     */
    fun setPasses(passes: List<AmountViewData>) {
        this.passes = passes
    }

    class PassViewHolder(private val binding: OperationsPassItemBinding, private val disabledAlpha: Float) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * An inactive entry uses disabledAlpha and an active one uses full opacity, 1f.
         */
        private val AmountViewData.alpha: Float
            get() = if (active) 1f else disabledAlpha

        private fun findLabel(id: Int): TextView? {
            return itemView.findViewById(id)
        }

        /**
         * Every lookup is null-safe, so a layout that lacks one of these ids just skips that
         * field. The icon is set only when iconRes is non-null. The balance label is hidden when
         * amount is null or empty.
         */
        fun bind(data: AmountViewData) {
            data.iconRes?.let { res -> itemView.findViewById<ImageView>(R.id.transportIcon)?.setImageResource(res) }
            findLabel(R.id.passTitleLabel)?.text = data.title
            findLabel(R.id.passTimeLabel)?.text = data.estimateStr
            findLabel(R.id.passAmountLabel)?.text = data.amount
            findLabel(R.id.balanceLabel)?.let { label ->
                ViewUtils.setVisible(label, data.amount?.isNotEmpty() == true)
            }
            itemView.findViewById<ImageView>(R.id.transportIcon)?.alpha = data.alpha
            findLabel(R.id.passTitleLabel)?.alpha = data.alpha
            findLabel(R.id.passTimeLabel)?.alpha = data.alpha
            findLabel(R.id.passAmountLabel)?.alpha = data.alpha
            findLabel(R.id.balanceLabel)?.alpha = data.alpha
        }
    }
}
