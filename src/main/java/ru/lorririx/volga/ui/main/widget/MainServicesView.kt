/*
 * Shows a horizontal, scrolling strip of service tiles inside a vertical LinearLayout. Setting
 * items hands the list to the private ItemAdapter, which binds each ServiceItem's title, icon and
 * two-colour background into a row. Setting onItemClick passes the callback to the adapter, and a
 * tapped row reports its ServiceItem through it. ServiceItem is a closed set of tiles, and each
 * tile carries its resources, the Screen it leads to and an optional analytics event name.
 */
package ru.lorririx.volga.ui.main.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainServicesItemBinding
import app.ui.binding.MainServicesViewBinding
import app.decoration.EdgeSpacingDecoration
import app.navigation.OdnakassaDestinationFactory
import app.navigation.Screen
import ru.datapax.izhevsk.R
import app.common.dpToPx

class MainServicesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // region VIEW
    private val binding = MainServicesViewBinding.inflateInto(LayoutInflater.from(context), this)

    // endregion

    // region PROPS

    private val adapter = ItemAdapter()

    /**
     * Starts as the adapter's empty list. Each assignment replaces the adapter's whole list and
     * redraws every row, since no per-item diff is computed.
     */
    var items: List<ServiceItem> = adapter.items
        set(value) {
            field = value
            adapter.updateItems(value)
            adapter.notifyDataSetChanged()
        }

    /**
     * Starts null, so a tap does nothing until a callback is assigned; the setter forwards every
     * new value to the adapter.
     */
    var onItemClick: ((ServiceItem) -> Unit)? = adapter.onItemClick
        set(value) {
            field = value
            adapter.setItemClickListener(value)
        }

    // endregion

    init {
        // The 4 dp vertical padding and the clipping turned off below let tiles and their rounded
        // backgrounds draw into the padding and past child bounds instead of being cut off.
        setPadding(0, 4.dpToPx(resources), 0, 4.dpToPx(resources))
        clipToPadding = false
        clipChildren = false
        orientation = VERTICAL

        // Rows run left to right in one scrolling line, not reversed.
        binding.servicesRecycler.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        binding.servicesRecycler.addItemDecoration(
            EdgeSpacingDecoration(12.dpToPx(context.resources), 4.dpToPx(context.resources))
        )
        binding.servicesRecycler.adapter = adapter
    }

    /**
     * Holds the current tile list and click callback; both change only through updateItems and
     * setItemClickListener, which the outer view's property setters call.
     */
    private class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        // region PROPS

        var items: List<ServiceItem> = listOf()
            private set

        var onItemClick: ((ServiceItem) -> Unit)? = null
            private set

        // endregion

        fun updateItems(value: List<ServiceItem>) {
            items = value
            notifyDataSetChanged()
        }

        fun setItemClickListener(listener: ((ServiceItem) -> Unit)?) {
            onItemClick = listener
        }

        // region VIEW
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = MainServicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        /**
         * The tile is looked up by position in the current list, so a list replaced without a
         * notify could bind the wrong tile or go out of range.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val context = holder.itemView.context
            val item = items[position]

            holder.binding.run {
                serviceLabel.setText(item.titleRes)
                serviceIcon.setImageResource(item.iconRes)
                // The lambda captures this row's item but reads onItemClick only at tap time, so a
                // listener set after binding still applies to rows already on screen.
                root.setOnClickListener { onItemClick?.invoke(item) }
                // Diagonal two-colour background with rounded corners
                layout.background = GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(
                        ContextCompat.getColor(context, item.colorStartRes),
                        ContextCompat.getColor(context, item.colorEndRes)
                    )
                ).apply {
                    // 12 dp is converted to pixels for the current density, so the corners look
                    // the same size on every screen.
                    cornerRadius = 12.dpToPx(root.resources).toFloat()
                }
            }
        }

        class ItemViewHolder(val binding: MainServicesItemBinding) : RecyclerView.ViewHolder(binding.root)

        // endregion
    }

    // region DATA

    sealed class ServiceItem private constructor(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorStartRes: Int,
        @ColorRes val colorEndRes: Int,
        val destination: Screen<*>,
        val analyticsEvent: String? = null
    ) {

        /**
         * The private constructor limits tiles to these nested subtypes. Each object is a
         * singleton built on first use, so this Screen is created by OdnakassaDestinationFactory
         * at that moment.
         */
        object Odnakassa : ServiceItem(
            R.string.main_odnakassa_title,
            R.drawable.ic_main_odnakassa,
            R.color.bg_tutorial_odnakssa_1,
            R.color.bg_tutorial_odnakssa_2,
            OdnakassaDestinationFactory().create(),
            "odnakassa_screen_open"
        )

        object Bms : ServiceItem(
            R.string.main_bms_title,
            R.drawable.ic_bms,
            R.color.bg_tutorial_cashback_1,
            R.color.bg_tutorial_cashback_2,
            Screen.BmsScreen,
            "sacvoyage_btn_click"
        )

        /**
         * Tariffs passes no analytics event, so its analyticsEvent stays null.
         */
        object Tariffs : ServiceItem(
            R.string.menu_tariffs,
            R.drawable.ic_tariffs,
            R.color.bg_tutorial_tariffs_1,
            R.color.bg_tutorial_tariffs_2,
            Screen.TariffsScreen
        )

        /**
         * Unlike the object tiles, each RegionNews instance wraps its own url in a
         * Screen.UrlScreen, so instances with different urls lead to different screens.
         */
        class RegionNews(url: String) : ServiceItem(
            R.string.main_region_news_title,
            R.drawable.ic_region_news,
            R.color.bg_tutorial_news_1,
            R.color.bg_tutorial_news_2,
            Screen.UrlScreen(url),
            "telegram_news_btn_click"
        )

        object Blind : ServiceItem(
            R.string.menu_blind,
            R.drawable.ic_blind,
            R.color.bg_tutorial_blind_1,
            R.color.bg_tutorial_blind_2,
            Screen.RenviDorListScreen,
            "services_screen_blind_version_btn_click"
        )
    }

    // endregion
}
