/*
 * Builds a list of tutorial pages from a string array resource and shows them in a horizontal,
 * snapping RecyclerView with a dot indicator. The activity moves one page ahead, or closes, when a
 * page's button is pressed. onCreate inflates the binding before setupViews runs, because
 * setupViews reads it. The order and content of R.array.tutorial_elements decide which pages
 * appear and in what order. The adapter's completion callback reads the snapped position through
 * the same snap helper that is attached to the list.
 */
package ru.lorririx.volga.ui.tutorial.intro

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.binding.TutorialIntroBinding
import app.decoration.DotIndicatorDecoration
import paging.attach as attachSnapHelper
import paging.currentPosition
import ru.datapax.izhevsk.R

/**
 * Displays a multi-page list of items describing new functionality.
 */
class TutorialIntroActivity : AppCompatActivity() {
    /**
     * The same helper instance is attached to the list and later queried for the current position,
     * so both calls must use this field.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Assigned in onCreate before setupViews, and setupViews reads it, so that order must hold or
     * a lateinit access exception is thrown.
     */
    private lateinit var binding: TutorialIntroBinding

    /**
     * Turns each entry of R.array.tutorial_elements into one or more pages, keeping the array's
     * order. Entries that match no known feature string add nothing, and duplicate entries add
     * their pages again.
     */
    private fun buildTutorialItems(res: Resources): List<TutorialIntroAdapter.Item> {
        val items = mutableListOf<TutorialIntroAdapter.Item>()

        // The feature strings are resolved once so the when below can compare array entries by
        // string equality. If two of these resources held the same text, only the first matching
        // branch would run.
        val newNavigationFeature = res.getString(R.string.tutorial_new_navigation)
        val multiTicketsFeature = res.getString(R.string.tutorial_multi_tickets)
        val blindFeature = res.getString(R.string.tutorial_blind)
        val blindShortFeature = res.getString(R.string.tutorial_blind_short)
        val geoPaymentFeature = res.getString(R.string.tutorial_geo_payment)
        val bluetoothPaymentFeature = res.getString(R.string.tutorial_bluetooth_payment)
        val newsFeature = res.getString(R.string.tutorial_news)
        val cleanInterfaceFeature = res.getString(R.string.tutorial_clear_interface)
        val routeBuilderFeature = res.getString(R.string.tutorial_route_builder)
        val multiFilterFeature = res.getString(R.string.tutorial_multi_filter)
        val shipsPassesFeature = res.getString(R.string.tutorial_ships_passes)
        val stationsSubscriptionFeature = res.getString(R.string.tutorial_stations_subscription)
        val scheduleSubRoutesFeature = res.getString(R.string.tutorial_schedule_sub_routes)
        val mapSearchBarFeature = res.getString(R.string.tutorial_map_search_bar)

        // Example: an array of [news, blind, unknown] yields four items: the news page, then the
        // three blind pages, while "unknown" is skipped because the when has no else branch.
        res.getStringArray(R.array.tutorial_elements).forEach { feature ->
            when (feature) {
                newNavigationFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_title_screen1,
                    R.string.tutorial_desc_screen1,
                    R.drawable.howto_screen1)
                multiTicketsFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_title_screen2,
                    R.string.tutorial_desc_screen2,
                    R.drawable.howto_screen2)
                // This feature adds three consecutive pages, in screen1, screen2, screen3 order.
                blindFeature -> {
                    items += TutorialIntroAdapter.Item(
                        R.string.tutorial_blind_title_screen1,
                        R.string.tutorial_blind_desc_screen1,
                        R.drawable.howto_blind_screen1)
                    items += TutorialIntroAdapter.Item(
                        R.string.tutorial_blind_title_screen2,
                        R.string.tutorial_blind_desc_screen2,
                        R.drawable.howto_blind_screen2)
                    items += TutorialIntroAdapter.Item(
                        R.string.tutorial_blind_title_screen3,
                        R.string.tutorial_blind_desc_screen3,
                        R.drawable.howto_blind_screen3)
                }
                // Short variant with its own title and description, reusing the first blind image.
                blindShortFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_blind_short_title,
                    R.string.tutorial_blind_short_desc,
                    R.drawable.howto_blind_screen1
                )
                // This feature adds two pages, in order.
                geoPaymentFeature -> {
                    items += TutorialIntroAdapter.Item(
                        R.string.tutorial_geo_payment_title_1,
                        R.string.tutorial_geo_payment_desc_1,
                        R.drawable.howto_geo_screen1)
                    items += TutorialIntroAdapter.Item(
                        R.string.tutorial_geo_payment_title_2,
                        R.string.tutorial_geo_payment_desc_2,
                        R.drawable.howto_geo_screen2)
                }
                bluetoothPaymentFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_bluetooth_payment_title,
                    R.string.tutorial_bluetooth_payment_desc,
                    R.drawable.howto_bluetooth_screen)
                newsFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_news_title,
                    R.string.tutorial_news_desc,
                    R.drawable.howto_news_screen)
                cleanInterfaceFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_clear_interface_title,
                    R.string.tutorial_clear_interface_desc,
                    R.drawable.howto_clean_interface_screen)
                routeBuilderFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_route_builder_title,
                    R.string.tutorial_route_builder_desc,
                    R.drawable.howto_route_builder_screen)
                multiFilterFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_multi_filter_title,
                    R.string.tutorial_multi_filter_desc,
                    R.drawable.howto_multi_filter_screen)
                shipsPassesFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_ships_passes_title,
                    R.string.tutorial_ships_passes_desc,
                    R.drawable.howto_ships_sub_screen)
                stationsSubscriptionFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_stations_subscription_title,
                    R.string.tutorial_stations_subscription_desc,
                    R.drawable.howto_soon_screen)
                scheduleSubRoutesFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_schedule_sub_routes_title,
                    R.string.tutorial_schedule_sub_routes_desc,
                    R.drawable.howto_schedule_sub_routes_screen)
                mapSearchBarFeature -> items += TutorialIntroAdapter.Item(
                    R.string.tutorial_map_search_bar_title,
                    R.string.tutorial_map_search_bar_desc,
                    R.drawable.howto_map_search_bar_screen)
            }
        }

        // The result may be empty when no array entry matches, and setupViews handles that case.
        return items
    }

    private fun setupViews() {
        binding.tutorialRecycler.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Horizontal and not reversed, so the first item built is the leftmost page.
            layoutManager = LinearLayoutManager(this@TutorialIntroActivity, LinearLayoutManager.HORIZONTAL, false)
            // The mainBtn color and the tutorial_inactive_indicator color are passed as the
            // decoration's first two arguments.
            val dotIndicatorDecoration = DotIndicatorDecoration(
                ContextCompat.getColor(this@TutorialIntroActivity, R.color.mainBtn),
                ContextCompat.getColor(this@TutorialIntroActivity, R.color.tutorial_inactive_indicator),
                6
            )
            addItemDecoration(dotIndicatorDecoration)
        }

        val adapter = TutorialIntroAdapter().apply {
            // Items are set before the adapter is attached, so the first layout already sees the
            // full list.
            items = buildTutorialItems(resources)
        }
        binding.tutorialRecycler.adapter = adapter
        binding.tutorialRecycler.attachSnapHelper(snapHelper) { }

        // Example with 4 pages: snapped at position 2, the list scrolls to 3; snapped at 3, which
        // is the last index, the activity finishes.
        adapter.completionCallback = {
            val currentPosition = currentPosition(snapHelper, binding.tutorialRecycler)

            if (currentPosition < adapter.itemCount - 1) {
                binding.tutorialRecycler.smoothScrollToPosition(currentPosition + 1)
            } else {
                finish()
            }
        }

        binding.closeBtn.setOnClickListener {
            finish()
        }
        // When no page was built, the activity closes at once instead of showing an empty pager.
        if (adapter.items.isEmpty()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here so binding is assigned before setContentView and setupViews use it.
        binding = TutorialIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }
}
