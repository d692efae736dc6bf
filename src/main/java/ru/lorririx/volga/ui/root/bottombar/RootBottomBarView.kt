package ru.lorririx.volga.ui.root.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.balance.TargetIcActivity
import app.ui.binding.RootbmElementBinding
import news.NewsFragment
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.history.HistoryFragment
import ru.lorririx.volga.ui.maps.MapsFragment
import ru.lorririx.volga.ui.menu.MenuFragment

/**
 * The root screen's bottom bar. Its items are the entries of R.array.rootbm_elements, in that order,
 * each matched against the tabs' keys (an entry with no match adds nothing). The payment entry only
 * keeps the place RootBottomActionButtonView covers; every other entry is a tab whose fragment is a
 * page of the root pager, so the pager's positions are the tabs' order.
 */
class RootBottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /** The bar's items; key is the entry of R.array.rootbm_elements that names it. */
    enum class BarTab(
        val key: String,
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        val fragmentClass: Class<out Fragment>?,
        val eventName: String?
    ) {
        MAIN("main", R.string.rootbm_title_main, android.R.drawable.ic_menu_agenda, TargetIcActivity::class.java, "main_screen_open"),
        MAPS("maps", R.string.rootbm_title_maps, android.R.drawable.ic_dialog_map, MapsFragment::class.java, "map_screen_open"),
        // the place under RootBottomActionButtonView; its key is R.string.rootbm_payment
        PAYMENT("", 0, 0, null, null),
        // the history presenter logs its own opening
        HISTORY("history", R.string.rootbm_title_history, android.R.drawable.ic_menu_recent_history, HistoryFragment::class.java, null),
        NEWS("news", R.string.rootbm_title_news, android.R.drawable.ic_menu_info_details, NewsFragment::class.java, "news_screen_open"),
        MENU("menu", R.string.rootbm_title_menu, android.R.drawable.ic_menu_more, MenuFragment::class.java, "menu_screen_open")
    }

    private val barTabs: List<BarTab> = resources.getStringArray(R.array.rootbm_elements).mapNotNull { entry ->
        if (entry == resources.getString(R.string.rootbm_payment)) BarTab.PAYMENT
        else BarTab.values().firstOrNull { it.key == entry }
    }

    private val pageTabs = barTabs.filter { it.fragmentClass != null }

    private val items = HashMap<BarTab, RootbmElementBinding>()

    /** The pager's pages, one per tab in bar order. */
    val fragmentClasses: List<Class<out Fragment>> = pageTabs.mapNotNull { it.fragmentClass }

    init {
        orientation = HORIZONTAL
    }

    /**
     * Builds the items; a tap on a tab hands its fragment class and analytics event to onTabClick.
     * Returns the position of the tab shown first.
     */
    fun setupTabs(onTabClick: (Class<out Fragment>, String?) -> Unit): Int {
        removeAllViews()
        items.clear()
        val inflater = LayoutInflater.from(context)
        for (tab in barTabs) {
            val item = RootbmElementBinding.inflate(inflater, this, true)
            item.root.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            item.unreadCounter.visibility = View.GONE
            val fragmentClass = tab.fragmentClass
            if (fragmentClass == null) {
                item.icon.visibility = View.INVISIBLE
            } else {
                item.title.setText(tab.title)
                item.icon.setImageResource(tab.icon)
                item.root.setOnClickListener { onTabClick(fragmentClass, tab.eventName) }
            }
            items[tab] = item
        }
        setSelectedPosition(0)
        return 0
    }

    fun setSelectedPosition(position: Int) {
        pageTabs.forEachIndexed { i, tab ->
            items[tab]?.root?.isSelected = i == position
            items[tab]?.root?.alpha = if (i == position) 1f else 0.6f
        }
    }

    /** Shows count on the tab's item; zero or less hides the badge. */
    fun setBadge(tab: BarTab, count: Int) {
        val counter = items[tab]?.unreadCounter ?: return
        counter.visibility = if (count > 0) View.VISIBLE else View.GONE
        counter.text = count.toString()
    }
}
