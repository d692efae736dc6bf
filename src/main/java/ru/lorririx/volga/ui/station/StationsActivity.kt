/*
 * Shows a station list in start or end mode and hands the tapped station back to the caller as an
 * activity result. The mode travels as a boolean extra built by createArguments. onCreate uses it
 * for the title and passes it to the view model, whose stations LiveData fills the recycler. A tap
 * puts the station under EXTRA_STATION with RESULT_OK and closes the screen. The caller then
 * recovers it with getStationExtra.
 */
package ru.lorririx.volga.ui.station

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.ui.binding.StationsActivityBinding
import stations.StationViewModel
import javax.inject.Inject
import ru.lorririx.volga.model.Station
import ru.datapax.izhevsk.R

class StationsActivity : BaseActivity<StationViewModel>() {

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: StationViewModel? = null
    override fun getViewModel() = viewModel
    private lateinit var binding: StationsActivityBinding

    private fun updateLabel(isStart: Boolean) {
        if (isStart) {
            binding.listTitleLabel.text = getString(R.string.choose_start_station)
        } else {
            binding.listTitleLabel.text = getString(R.string.choose_end_station)
        }
    }

    private fun setupListeners() {
        binding.stationsRecycler.setSecondExpanded(true)
        binding.stationsRecycler.setOnItemSelectedListener { station ->
            val intent = Intent()
            // The list item is converted to Station before packing, and getStationExtra reads it
            // back as a Parcelable.
            intent.putExtra(EXTRA_STATION, station.toStation())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StationsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // A missing extra defaults to false, so the screen then shows the end-station title.
        val isStart = intent.getBooleanExtra(EXTRA_IS_START, false)
        updateLabel(isStart)
        setupListeners()

        // The observer is bound to this activity's lifecycle, so list updates stop once it is
        // destroyed.
        viewModel?.stations?.observe(this) { stations ->
            binding.stationsRecycler.setStations(stations)
        }

        viewModel?.setStartMode(isStart)
    }

    companion object {
        private const val EXTRA_STATION = "extra_station"
        private const val EXTRA_IS_START = "extra_is_start"

        fun createArguments(isStart: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_START, isStart)
            return bundle
        }

        fun getStationExtra(intent: Intent?): Station? {
            // Returns null both when the intent is null and when it carries no station, for
            // example on a cancelled result.
            return intent?.getParcelableExtra(EXTRA_STATION)
        }
    }
}
