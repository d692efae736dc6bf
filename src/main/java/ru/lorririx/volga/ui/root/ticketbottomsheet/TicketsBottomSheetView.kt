/*
 * Shows a bottom sheet holding a horizontal pager of ticket QR pages with a dot indicator.
 * setTickets must be called to fill it. It hides or reveals the sheet, registers the state
 * callback once, and rebuilds the pager. BottomSheetBehavior states reach stateListener as
 * SheetState values, and tapping the collapsed sheet expands it and notifies
 * collapsedClickListener.
 */
package ru.lorririx.volga.ui.root.ticketbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.common.ViewUtils
import app.ui.binding.RootActivityBottomTicketsBinding
import app.decoration.PageDotDecoration
import ru.datapax.izhevsk.R
import app.ticket2.TicketQrViewData
import ticket.sheet.TicketBottomSheetAdapter as TicketAdapter
import ticket.sheet.enforceSingleHorizontalScrollDirection

class TicketsBottomSheetView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(ctx, attrs, defStyleAttr) {

    enum class SheetState {
        COLLAPSED, HIDDEN, DRAGGING, EXPANDED;

        companion object {

            /**
             * Any state without a branch of its own, such as settling or half-expanded, is
             * reported as EXPANDED.
             */
            fun fromBehaviorState(state: Int) =
                    when (state) {
                        BottomSheetBehavior.STATE_DRAGGING -> DRAGGING
                        BottomSheetBehavior.STATE_EXPANDED -> EXPANDED
                        BottomSheetBehavior.STATE_COLLAPSED -> COLLAPSED
                        BottomSheetBehavior.STATE_HIDDEN -> HIDDEN
                        else -> EXPANDED
                    }
        }
    }

    val binding = RootActivityBottomTicketsBinding.inflate(LayoutInflater.from(context), this)

    var stateListener: ((SheetState) -> Unit)? = null
    var collapsedClickListener: (() -> Unit)? = null

    private val behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, f: Float) {}
        override fun onStateChanged(bottomSheet: View, i: Int) {
            // Each behavior state change is reported as a SheetState to the current listener, if
            // one is set.
            stateListener?.invoke(SheetState.fromBehaviorState(i))
        }
    }

    /**
     * This is created lazily because BottomSheetBehavior.from needs this view to already have its
     * bottom sheet layout params.
     */
    internal val behavior by lazy { BottomSheetBehavior.from(this) }

    init {
        setBackgroundResource(R.drawable.tickets_bottom_sheet_bg)
        // The title wording depends on whether the multiple_tickets_enabled resource is true.
        binding.title.setText(if (resources.getBoolean(R.bool.multiple_tickets_enabled)) R.string.ticket_bottom_sheet_title else R.string.ticket_single_bottom_sheet_title)
        orientation = VERTICAL
        isClickable = true
    }

    /**
     * This reads the live behavior state, mapped through fromBehaviorState.
     */
    val currentState get() = SheetState.fromBehaviorState(behavior.state)

    fun collapse() {
        // A hidden sheet stays hidden; only a visible sheet is collapsed.
        if (behavior.state != BottomSheetBehavior.STATE_HIDDEN)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun onCollapsedClick(view: View) {
        // Taps are acted on only while the sheet is collapsed. They expand it and then notify
        // collapsedClickListener.
        if (currentState == SheetState.COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            collapsedClickListener?.invoke()
        }
    }

    fun hasActiveTicket(): Boolean {
        // setTickets must have run first, because the cast expects the adapter that setupPager
        // installs. The check returns true if any page has isSchoolPass set.
        val adapter = binding.ticketsViewPager.adapter as TicketAdapter
        return adapter.data.any { it.isSchoolPass }
    }

    fun setTickets(tickets: List<TicketQrViewData>, isSchool: Boolean) {
        // An empty list makes the sheet hideable and hides it. A non-empty list brings a hidden
        // sheet back collapsed and not hideable, while a sheet that is already visible keeps its
        // state.
        if (tickets.isEmpty()) {
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // This visibility is set separately from the behavior state, which is driven by whether
        // the list is empty.
        ViewUtils.setVisible(this, isSchool)

        // Removing before adding keeps exactly one registration when setTickets is called
        // repeatedly.
        behavior.removeBottomSheetCallback(behaviorCallback)
        behavior.addBottomSheetCallback(behaviorCallback)

        setupPager(tickets)
        setOnClickListener(this::onCollapsedClick)
    }

    private fun getCirclePagerIndicatorDecorator() =
            PageDotDecoration(
                    ContextCompat.getColor(context, R.color.ticket_bottom_sheet_indicator),
                    ContextCompat.getColor(context, R.color.ticket_bottom_sheet_indicator_selected),
                    ViewUtils.dpToPx(4, resources),
                    ViewUtils.dpToPx(3, resources),
                    true)

    private fun setupPager(tickets: List<TicketQrViewData>) {
        binding.run {
            this@TicketsBottomSheetView.enforceSingleHorizontalScrollDirection()
            // Each call installs a new adapter built from a mutable copy of the list.
            ticketsViewPager.adapter = TicketAdapter(tickets.toMutableList())
            // Turning off clipping with 24 dp of side padding lets the neighbouring pages peek in,
            // and MarginPageTransformer adds an 8 dp gap between them.
            ticketsViewPager.clipToPadding = false
            ticketsViewPager.clipChildren = false
            ticketsViewPager.offscreenPageLimit = 2
            ViewUtils.dpToPx(24, resources).let { ticketsViewPager.setPadding(it, 0, it, 0) }
            ViewUtils.dpToPx(8, resources).let {
                val pageTransformer = MarginPageTransformer(it)
                ticketsViewPager.setPageTransformer(pageTransformer)
                (ticketsViewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
            }
            // The decoration at index 0 is removed first so repeated setupPager calls do not stack
            // multiple dot indicators.
            if (ticketsViewPager.itemDecorationCount > 0) {
                ticketsViewPager.removeItemDecorationAt(0)
            }
            ticketsViewPager.addItemDecoration(getCirclePagerIndicatorDecorator())
        }
    }
}
