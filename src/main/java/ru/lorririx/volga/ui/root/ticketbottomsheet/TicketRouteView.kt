/*
 * Shows a ticket's route as a start label and an end label, built from the station names in
 * TicketViewData.
 */
package ru.lorririx.volga.ui.root.ticketbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.common.ViewUtils
import app.ui.binding.TicketBottomSheetElementRouteViewBinding
import app.ticket.TicketViewData

class TicketRouteView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(ctx, attrs, defStyleAttr) {

    private val binding = TicketBottomSheetElementRouteViewBinding.inflate(LayoutInflater.from(context), this)

    fun setupData(data: TicketViewData) {
        // The end label, and the dash after the start name, appear only when the end station has a
        // non-empty name. For example, start "A" and end "B" give "A  —" and "B", while a missing
        // end gives just "A" with routeTo hidden.
        val shouldShowRoute = !data.endStation?.name.isNullOrEmpty()
        ViewUtils.setVisible(binding.routeFrom, !data.startStation?.name.isNullOrEmpty())
        ViewUtils.setVisible(binding.routeTo, shouldShowRoute)
        binding.routeFrom.text = if (shouldShowRoute) data.startStation?.name + "  —" else data.startStation?.name
        binding.routeTo.text = data.endStation?.name
    }
}
