/*
 * Builds the general tutorial pages from a fixed list of Items: an optional header page when
 * ibeacon_enabled is true, then one body page. The body page shows a balance, a text and a button
 * title. Each Item's type picks the view type, which then picks the holder and the bind branch.
 * The next buttons on both pages call completionCallback.
 */
package ru.lorririx.volga.ui.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ResourceProvider
import app.ui.binding.TutorialBeaconBinding
import app.ui.binding.TutorialMobileBinding
import ui.balance.BalanceViewMapper
import ru.lorririx.volga.model.Balance
import ru.datapax.izhevsk.R

/**
 * The context is used only during construction, to read the beacon flag and build the item list.
 */
class TutorialAdapter(context: Context) : TutorialActivity.TutorialPageAdapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_HEADER = 0
        private const val ITEM_TYPE_BODY = 1
    }

    class ItemViewHolder(val binding: TutorialMobileBinding) : RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(val binding: TutorialBeaconBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The resource ids default to 0 and the balance to Balance(). Header items use only type.
     */
    data class Item(
        val type: Int,
        val balance: Balance = Balance(),
        val textRes: Int = 0,
        val btnTitleRes: Int = 0
    )

    //<editor-fold desc="Свойства">
    private val items = listOfNotNull(
        if (context.resources.getBoolean(R.bool.ibeacon_enabled)) Item(ITEM_TYPE_HEADER) else null,
        Item(
            ITEM_TYPE_BODY,
            textRes = R.string.tutorial_mobile_first_label,
            btnTitleRes = R.string.tutorial_mobile_first_btn
        )
    )
    //</editor-fold>

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than header gets an ItemViewHolder.
        return if (viewType == ITEM_TYPE_HEADER) {
            HeaderViewHolder(TutorialBeaconBinding.inflate(inflater, parent, false))
        } else {
            ItemViewHolder(TutorialMobileBinding.inflate(inflater, parent, false))
        }
    }

    private fun bindHeader(holder: HeaderViewHolder) {
        // The callback is read at click time, so assigning it after binding still takes effect.
        holder.binding.nextBtn.setOnClickListener { completionCallback?.invoke() }
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val resourceProvider = ResourceProvider(binding.root.context)
        val mapper = BalanceViewMapper(resourceProvider)
        // The item's default Balance is mapped through BalanceViewMapper to fill the sample mobile
        // view.
        binding.mobileView.setBalance(mapper.mapBalance(item.balance))
        binding.tutThirdLabel.setText(item.textRes)
        // The text and the button title come from the item's resource ids, which the body item
        // always sets.
        binding.nextBtn.setText(item.btnTitleRes)
        binding.nextBtn.setOnClickListener { completionCallback?.invoke() }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder)
            is ItemViewHolder -> bindItem(holder, position)
        }
    }
}
