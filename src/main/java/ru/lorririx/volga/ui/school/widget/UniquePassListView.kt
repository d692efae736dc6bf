package ru.lorririx.volga.ui.school.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.ui.binding.UniquePassItemBinding
import app.ui.binding.UniquePassListViewBinding
import pass.Pass

/**
 * A list of passes of which one at a time may be held (school and social passes): one row per pass
 * with its name and price. A pass that is not active (one of its kind is still held) is marked as
 * bought and can't be clicked.
 */
class UniquePassListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: UniquePassListViewBinding =
        UniquePassListViewBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = PassAdapter()

    init {
        orientation = VERTICAL
        binding.passesRecycler.adapter = adapter
    }

    fun setData(passes: List<Pass>) {
        adapter.passes = passes
        adapter.notifyDataSetChanged()
    }

    fun setPassClickListener(listener: ((Pass) -> Unit)?) {
        adapter.listener = listener
        adapter.notifyDataSetChanged()
    }

    private class PassAdapter : RecyclerView.Adapter<PassHolder>() {
        var passes: List<Pass> = emptyList()
        var listener: ((Pass) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PassHolder(UniquePassItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PassHolder, position: Int) {
            val pass = passes[position]
            holder.binding.titleLabel.text = pass.name
            holder.binding.priceLabel.text = ViewUtils.formatPrice(pass.price)
            ViewUtils.setVisible(holder.binding.boughtMark, !pass.isActive)
            val root = holder.binding.root
            root.isEnabled = pass.isActive
            val onClick = listener
            if (pass.isActive && onClick != null) root.setOnClickListener { onClick(pass) } else root.setOnClickListener(null)
            // setOnClickListener(null) leaves the row clickable; a row without a handler takes no clicks.
            root.isClickable = pass.isActive && onClick != null
        }

        override fun getItemCount() = passes.size
    }

    private class PassHolder(val binding: UniquePassItemBinding) : RecyclerView.ViewHolder(binding.root)
}
