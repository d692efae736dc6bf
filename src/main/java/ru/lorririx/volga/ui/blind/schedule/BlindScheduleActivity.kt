/*
 * Shows the timetable for one station: a horizontal row of routes above a vertical list of hours,
 * plus a date picker. The station comes from the "extra_station" intent extra, written by
 * createArguments, and is handed to the view model. Afterwards, each BlindScheduleViewData from
 * selectionLiveData redraws the title, the routes and the hours. Picking a route or a date sends
 * the choice back to the view model. The chosen date is kept here, starting at the start of today,
 * so the picker and the label stay in step. While no schedule is present, a spinner stands in
 * place of the date row and hours.
 */
package ru.lorririx.volga.ui.blind.schedule

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.common.TimeUtils
import app.common.ViewUtils
import app.common.ViewUtils.setVisible
import app.common.formatRelativeDateTime
import app.ui.binding.BlindScheduleActivityBinding
import app.decoration.EdgeSpacingDecoration
import app.map2.ScheduleViewData
import app.route.Route2
import items.Station2
import app.viewdata.BlindScheduleViewData
import dialogs.AlertDialogs
import java.util.Date
import javax.inject.Inject
import schedule.HoursAdapter
import schedule.ScheduleStopsAdapter
import schedule.ScheduleViewModel

class BlindScheduleActivity : BaseActivity<ScheduleViewModel>() {

    @set:Inject
    var presenter: ScheduleViewModel? = null

    private lateinit var binding: BlindScheduleActivityBinding
    private val dayAdapter = ScheduleStopsAdapter()
    private val scheduleAdapter = HoursAdapter()

    /**
     * Held here so the picker reopens on the last chosen day and the label can be redrawn after
     * each pick.
     */
    private var selectedDate = TimeUtils.startOfToday()

    override fun getViewModel(): ScheduleViewModel? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlindScheduleActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecyclers()
        setupListeners()
        // Drawn before any pick, so the label shows the initial start-of-today date.
        updateDateLabel()

        val vm = getViewModel()
        // Null emissions are skipped, leaving the last drawn data on screen.
        vm?.selectionLiveData?.observe(this, Observer {
            it?.let {
                pushViewData(it)
            }
        })

        // The title is set from the extra straight away and later overwritten with the view data's
        // station name; without the extra, setStation is never called.
        this.getIntent().getParcelableExtra<Station2>("extra_station")?.let { station ->
            binding.titleLabel.text = station.name
            getViewModel()?.setStation(station)
        }
    }

    private fun setupListeners() {
        binding.backBtn.setOnClickListener {
            onBackClicked(it)
        }
        binding.dateLayout.setOnClickListener {
            onPickDateClicked(it)
        }
    }

    private fun setupRecyclers() {
        // routes
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.vehiclesRecycler.layoutManager = manager

        val smallDp = 8
        val largeDp = 16
        val smallSpace = ViewUtils.dpToPx(smallDp, resources)
        val largeSpace = ViewUtils.dpToPx(largeDp, resources)
        binding.vehiclesRecycler.addItemDecoration(EdgeSpacingDecoration(largeSpace, smallSpace))

        binding.vehiclesRecycler.adapter = dayAdapter
        dayAdapter.setOnRouteClickListener {
            onRouteSelected(it)
        }

        // hours
        binding.scheduleRecycler.layoutManager = LinearLayoutManager(this)
        binding.scheduleRecycler.adapter = scheduleAdapter
    }

    private fun pushViewData(viewData: BlindScheduleViewData) {
        binding.titleLabel.text = viewData.station.name
        // Null routes become an empty list, so the adapter never receives null.
        dayAdapter.setItems(if (viewData.routes != null) viewData.routes else emptyList())
        dayAdapter.notifyDataSetChanged()
        showScheduleData(viewData.selectedSchedule)

        // Only the first route marked selected fills the header; if none is marked, the header
        // keeps what it showed before.
        viewData.routes?.firstOrNull { it.isSelected }?.let {
            binding.routeTitleView.setData(it)
        }
    }

    private fun showScheduleData(data: ScheduleViewData?) {
        // Cases: with no data, only the spinner shows; with null hours, neither the empty label
        // nor the list shows; with empty hours, the label shows; with one or more hours, the list
        // shows.
        setVisible(binding.progress, data == null)
        setVisible(binding.dateLayout, data != null)
        setVisible(binding.emptyLabel, data?.hours != null && data.hours.isEmpty())
        setVisible(binding.scheduleRecycler, data?.hours != null && data.hours.isNotEmpty())

        scheduleAdapter.items = if (data?.hours != null) data.hours else emptyList()
        scheduleAdapter.notifyDataSetChanged()

        // The list jumps to the first enabled hour: for disabled, disabled, enabled it scrolls to
        // 2; with no data or no enabled hour it stays at -1 and does not scroll.
        val firstRelevantTimeIndex = data?.hours?.indexOfFirst { it.isEnabled } ?: -1
        if (firstRelevantTimeIndex >= 0)
            binding.scheduleRecycler.scrollToPosition(firstRelevantTimeIndex)
    }

    private fun onRouteSelected(route: Route2) {
        // The adapter's route objects are changed in place, so that only the route equal to the
        // tapped one is marked selected. The row is then redrawn before the view model is told.
        dayAdapter.routes.forEach { it.isSelected = (it == route) }
        dayAdapter.notifyDataSetChanged()
        presenter?.selectRoute(route)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onPickDateClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The picker opens on the current selectedDate in milliseconds; on a pick the date is
        // stored, sent to the view model, and the label is refreshed.
        AlertDialogs.DatePickerLauncher.showDatePicker(this, selectedDate.time, onDateSet = { date: Long ->
            selectedDate = Date(date)
            presenter?.setDate(selectedDate)
            updateDateLabel()
        })
    }

    private fun updateDateLabel() {
        binding.dateLabel.text = selectedDate.formatRelativeDateTime(this)
    }

    companion object {
        /**
         * Stores the station under the same key that onCreate reads back from the intent.
         */
        fun createArguments(station: Station2): Bundle {
            val result = Bundle()
            result.putParcelable("extra_station", station)
            return result
        }
    }
}
