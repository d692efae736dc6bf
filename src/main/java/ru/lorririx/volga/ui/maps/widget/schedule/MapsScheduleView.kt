/*
 * Shows a station's schedule as a panel with a horizontal row of route groups, a row of
 * sub-routes, a vertical list of hours and a date selector. setData fills the two route adapters,
 * the hour list and the from/to station labels from one ScheduleFullViewData. A tap in either
 * route row marks that item selected and passes it to the matching public listener. A date picked
 * in the dialog updates the label and is passed to onSelectDateListener. The lists here change
 * again only when setData is called.
 */
package ru.lorririx.volga.ui.maps.widget.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.TimeUtils
import app.common.dpToPx
import app.common.formatRelativeDateTime
import app.common.setVisible
import app.decoration.EdgeSpacingDecoration
import app.map2.ScheduleFullViewData
import app.map2.ScheduleViewData
import app.route.BlindRoute
import app.route.Route2
import app.ui.adapter.HourAdapter
import app.ui.adapter.RouteAdapter
import app.ui.adapter.SelectableRouteAdapter
import app.ui.binding.MapsScheduleBinding
import dialogs.AlertDialogs
import java.util.Date

class MapsScheduleView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = MapsScheduleBinding.inflate(LayoutInflater.from(context), this)
    private val groupAdapter = RouteAdapter()
    private val subNameAdapter = SelectableRouteAdapter()
    private val dateAdapter = HourAdapter()
    /**
     * Starts at the beginning of today, is the date the picker opens on, and is what the date
     * label shows.
     */
    private var selectedDate = TimeUtils.startOfToday()

    private var scheduleData: ScheduleFullViewData? = null

    var onSelectGroupListener: ((BlindRoute) -> Unit)? = null
    var onSelectSubNameListener: ((Route2) -> Unit)? = null
    var onSelectDateListener: ((Date) -> Unit)? = null


    init {
        orientation = VERTICAL

        binding.vehiclesRecycler.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        binding.vehiclesRecycler.addItemDecoration(
            EdgeSpacingDecoration(dpToPx(20, resources), dpToPx(6, resources))
        )
        binding.vehiclesRecycler.adapter = groupAdapter

        binding.subNamesRecycler.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        binding.subNamesRecycler.addItemDecoration(
            EdgeSpacingDecoration(dpToPx(20, resources), dpToPx(6, resources))
        )
        binding.subNamesRecycler.adapter = subNameAdapter

        binding.scheduleRecycler.layoutManager = LinearLayoutManager(context)
        binding.scheduleRecycler.adapter = dateAdapter

        setupDatePicker()
        // Runs here so the label shows today's date before any data arrives.
        updateDateText()
    }

    private fun setupDatePicker() {
        binding.dateLayout.setOnClickListener { openDatePicker(it) }
    }


    private fun openDatePicker(view: View) {
        // The callback gets the picked time in milliseconds; the listener receives the new Date
        // before selectedDate and the label are updated.
        AlertDialogs.showDatePicker(context, selectedDate.time, onDateSet = {
            onSelectDateListener?.invoke(Date(it))
            selectedDate = Date(it)
            updateDateText()
        })
    }

    private fun selectGroup(group: BlindRoute) {
        // Every item equal to the tapped group is marked selected and all others are cleared, so
        // with distinct items exactly one stays selected.
        groupAdapter.routes.forEach { it.isSelected = it == group }
        groupAdapter.notifyDataSetChanged()
        onSelectGroupListener?.invoke(group)
        // The sub-route row is shown only when the chosen group has sub-names.
        binding.subNamesRecycler.setVisible(group.hasSubNames)
    }

    private fun selectSubName(subName: Route2) {
        subNameAdapter.routes.forEach { it.isSelected = it == subName }
        subNameAdapter.notifyDataSetChanged()
        onSelectSubNameListener?.invoke(subName)
    }

    private fun updateDateText() {
        binding.dateLabel.text = selectedDate.formatRelativeDateTime(context)
    }

    private fun setScheduleData(data: ScheduleViewData?) {
        // Null data means the schedule is still loading, so the progress bar replaces the date
        // row.
        binding.progressBar.setVisible(data == null)
        binding.dateLayout.setVisible(data != null)

        dateAdapter.hours = data?.hours.orEmpty()
        dateAdapter.notifyDataSetChanged()
        // Shown only for loaded data with no hours, since null data shows the progress bar
        // instead.
        binding.emptyLabel.setVisible(data?.hours?.isEmpty() == true)

        // Scrolls to the first enabled hour: for hours disabled, disabled, enabled the index is 2.
        // With no enabled hour or null data the index is -1 and nothing scrolls.
        val selectedIndex = data?.hours?.indexOfFirst { it.isEnabled } ?: -1
        if (selectedIndex >= 0) {
            binding.scheduleRecycler.scrollToPosition(selectedIndex)
        }
    }

    private fun setStationsLabels(data: ScheduleFullViewData) {
        // Uses the first selected active route. Its first and last stations become the endpoints,
        // and with no selected route both labels are cleared.
        val selectedRoute = data.getActiveRoutes()?.firstOrNull { it.isSelected }
        binding.fromStationLabel.text = selectedRoute?.stations?.firstOrNull()?.name
        binding.toStationLabel.text = selectedRoute?.stations?.lastOrNull()?.name
    }

    fun setData(scheduleData: ScheduleFullViewData) {
        this.scheduleData = scheduleData

        binding.titleLabel.text = scheduleData.station.name

        // Group
        groupAdapter.onRouteClickListener = ::selectGroup
        groupAdapter.routes = scheduleData.schedules.orEmpty()
        groupAdapter.notifyDataSetChanged()

        // Route
        subNameAdapter.onRouteClickListener = ::selectSubName
        subNameAdapter.routes = scheduleData.getActiveRoutes().orEmpty()
        subNameAdapter.notifyDataSetChanged()

        setScheduleData(scheduleData.selectedSchedule)

        setStationsLabels(scheduleData)

        val activeSchedule = scheduleData.findActiveSchedule()
        // On a data update, the sub-route row's visibility follows the active schedule rather than
        // the last tapped group.
        binding.subNamesRecycler.setVisible(activeSchedule?.hasSubNames == true)
    }
}
