/*
 * A route filter panel with three parts: a text field whose edits are sent out as search queries,
 * a vertical list of matching routes to pick from, and a horizontal strip of selected routes to
 * remove. The host pushes results and selections in through setSearchRoutes and setSelectedRoutes,
 * and reacts through the listener properties, so the view does no filtering itself. One flag,
 * expanded, drives the input, the result list, the divider, the arrow rotation and the strip's
 * margin, all recomputed together in refreshVisibility. Setting the visibility to GONE resets that
 * flag and the typed text.
 */
package ru.lorririx.volga.ui.maps.widget.filter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.KeyboardUtils
import app.common.ViewUtils
import app.compat.ColorStateListCompat
import app.decoration.EdgeSpacingDecoration
import app.route.Route2 as Route
import app.routefilter.RouteFilterAdapter
import app.routefilter.RouteListAdapter
import app.ui.binding.MapsFilterExpandedViewBinding
import ru.datapax.izhevsk.R

class MapsFilterExpandedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The three-argument inflate attaches the layout to this FrameLayout at once.
     */
    private val binding: MapsFilterExpandedViewBinding =
        MapsFilterExpandedViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the routes already chosen. Tapping one asks the host to remove it rather than removing
     * it here.
     */
    private val selectedRoutesAdapter = RouteListAdapter()
    private val searchRoutesAdapter = RouteFilterAdapter()

    /**
     * Each callback stays null until the host sets it through the matching public property below.
     * Every call site uses ?.invoke, so unset callbacks are skipped.
     */
    private var selectRouteListener: ((Route) -> Unit)? = null
    private var removeRouteListener: ((Route) -> Unit)? = null
    private var searchListener: ((String) -> Unit)? = null
    private var closeClickListener: (() -> Unit)? = null
    private var visibilityListener: ((Boolean) -> Unit)? = null

    /**
     * Writing this from outside does not update the views. They follow it only at the next
     * refreshVisibility, which toggleExpanded and setVisibility call.
     */
    var expanded: Boolean = true

    var onVisibilityChanged: ((Boolean) -> Unit)?
        get() = visibilityListener
        set(value) {
            visibilityListener = value
        }

    var onSelectRouteListener: ((Route) -> Unit)?
        get() = selectRouteListener
        set(value) {
            selectRouteListener = value
        }

    var onRemoveRouteListener: ((Route) -> Unit)?
        get() = removeRouteListener
        set(value) {
            removeRouteListener = value
        }

    var onSearchListener: ((String) -> Unit)?
        get() = searchListener
        set(value) {
            searchListener = value
        }

    var onCloseClick: (() -> Unit)?
        get() = closeClickListener
        set(value) {
            closeClickListener = value
        }

    init {
        // The adapters are attached before refreshVisibility, which reads the search adapter's
        // item count.
        setupRecyclers()
        bindListeners()
        refreshVisibility()

        // Stretches the input's prefix view to full height and centers it vertically, so the
        // prefix lines up with the typed text.
        binding.routeInput.prefixTextView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.routeInput.prefixTextView.gravity = Gravity.CENTER_VERTICAL
    }

    private fun bindListeners() {
        binding.closeBtn.setOnClickListener(::onCloseClicked)
        binding.collapseBtn.setOnClickListener(::onInputToggleClicked)

        binding.routeText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit is reported, including clears made in code, so clearing the field sends
            // an empty query.
            override fun afterTextChanged(editable: Editable?) {
                searchListener?.invoke(editable.toString())
            }
        })
    }

    private fun onCloseClicked(unused: View) {
        closeClickListener?.invoke()
    }

    private fun onInputToggleClicked(@Suppress("UNUSED_PARAMETER") unused: View) {
        toggleExpanded()
    }

    private fun setupRecyclers() {
        // The selected routes scroll horizontally, with 16 dp and 8 dp passed to
        // EdgeSpacingDecoration.
        binding.selectedRoutesRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.selectedRoutesRecycler.addItemDecoration(
            EdgeSpacingDecoration(
                ViewUtils.dpToPx(16, resources),
                ViewUtils.dpToPx(8, resources),
            )
        )
        binding.selectedRoutesRecycler.adapter = selectedRoutesAdapter
        selectedRoutesAdapter.setOnRouteClickListener { removeRouteListener?.invoke(it) }

        binding.searchRecycler.layoutManager = LinearLayoutManager(context)
        binding.searchRecycler.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // The custom divider drawable is used only if it loads; otherwise the default
                // divider stays.
                ColorStateListCompat.loadDrawable(context, R.drawable.bg_divider_map_filter)?.let {
                    setDrawable(it)
                }
            }
        )
        binding.searchRecycler.adapter = searchRoutesAdapter
        // Picking a result tells the host first and then empties the field. Through the text
        // watcher, that also sends an empty search query.
        searchRoutesAdapter.setOnRouteClickListener {
            selectRouteListener?.invoke(it)
            binding.routeText.text = null
        }
    }

    private fun updateListTopMargin() {
        // Leaves a 12 dp gap above the selected routes when expanded and none when collapsed.
        val topMargin = ViewUtils.dpToPx(if (expanded) 12 else 0, resources)
        (binding.selectedRoutesRecycler.layoutParams as? MarginLayoutParams)?.topMargin = topMargin
    }

    private fun refreshVisibility() {
        // The collapse arrow sits at 0 degrees when expanded and turns 180 degrees when collapsed.
        binding.collapseBtn?.rotation = if (expanded) 0f else 180f
        binding.routeInput?.isVisible = expanded
        // Results show only when expanded and non-empty. For example, expanded with 3 results
        // shows the list, while collapsed with 3 results or expanded with 0 hides it.
        binding.searchRecycler?.isVisible = shouldShowSearchResults()
        binding.selectedRoutesDivider?.isVisible = expanded
        updateListTopMargin()
    }

    private fun shouldShowSearchResults(): Boolean = expanded && searchRoutesAdapter.itemCount > 0

    private fun toggleExpanded() {
        expanded = !expanded
        refreshVisibility()
        // Expanding focuses the field and opens the keyboard; collapsing hides the keyboard.
        if (expanded) {
            binding.routeText.requestFocus()
            KeyboardUtils.showKeyboard(binding.routeText)
        } else {
            KeyboardUtils.hideKeyboard(binding.routeText)
        }
    }

    fun setSearchRoutes(routes: List<Route>) {
        // The adapter is filled before the visibility check, because shouldShowSearchResults reads
        // its item count. An empty list hides the results.
        searchRoutesAdapter.setRoutes(routes)
        searchRoutesAdapter.notifyDataSetChanged()
        binding.searchRecycler?.isVisible = shouldShowSearchResults()
    }

    fun setSelectedRoutes(routes: List<Route>) {
        // The strip hides when nothing is selected. The divider value set here lasts only until
        // the next refreshVisibility, which sets it from expanded alone.
        binding.selectedRoutesRecycler.isVisible = routes.isNotEmpty()
        binding.selectedRoutesDivider.isVisible = expanded && routes.isNotEmpty()
        selectedRoutesAdapter.setRoutes(routes)
        selectedRoutesAdapter.notifyDataSetChanged()
    }

    /**
     * Visibility changes also open and close the panel. GONE resets it, and any other value,
     * VISIBLE or INVISIBLE, focuses the field and shows the keyboard.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            // Очищаю состояние
            binding.routeText?.text = null
            // Clearing the text just above sends an empty query through the watcher. With expanded
            // reset, the panel reopens expanded next time.
            expanded = true
            binding.routeText?.let { KeyboardUtils.hideKeyboard(it) }
        } else {
            binding.routeText?.requestFocus()
            binding.routeText?.let { KeyboardUtils.showKeyboard(it) }
        }
        // The listener receives true for both VISIBLE and INVISIBLE.
        visibilityListener?.invoke(visibility != View.GONE)
        // Runs last, so the views reflect the expanded flag as it was just reset or kept.
        refreshVisibility()
    }
}
