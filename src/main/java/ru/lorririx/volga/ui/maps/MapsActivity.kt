/*
 * Hosts MapsFragment as a standalone screen. The companion builds and reads the argument Bundle:
 * callers pass either search paths or select-station mode with an optional station. onCreate
 * forwards the launching intent's extras unchanged as the fragment's arguments, and the fragment
 * reads them back through the same helpers. Back presses go first to the fragment in the
 * container, and the presenter arrives through method injection.
 */
package ru.lorririx.volga.ui.maps

import android.os.Bundle
import app.ui.binding.MapsActivityBinding
import javax.inject.Inject
import app.navigation.BackHandler
import app.map.MapsPresenter
import ru.lorririx.volga.ui.root.RootActivity2 as RootActivity
import ru.datapax.izhevsk.R
import app.map2.SearchQuery
import ru.lorririx.volga.model.Station

class MapsActivity : RootActivity<MapsPresenter>() {

    private var presenter: MapsPresenter? = null

    companion object {
        private const val EXTRA_SEARCH_PATHS = "extra_search_paths"
        private const val EXTRA_SELECT_STATION_MODE = "extra_select_station_mode"
        private const val EXTRA_STATION = "extra_station"

        fun createSearchPathsArgs(searchPathResults: SearchQuery): Bundle = Bundle().apply {
            putParcelable(EXTRA_SEARCH_PATHS, searchPathResults)
        }

        /**
         * Always turns select-station mode on. The station may be null, in which case getStation
         * returns null while isSelectStationMode still returns true.
         */
        fun createStationArgs(station: Station?): Bundle = Bundle().apply {
            putBoolean(EXTRA_SELECT_STATION_MODE, true)
            putParcelable(EXTRA_STATION, station)
        }

        fun getSearchPaths(args: Bundle?) = args?.getParcelable<SearchQuery>(EXTRA_SEARCH_PATHS)

        /**
         * A missing Bundle and a missing key both give false.
         */
        fun isSelectStationMode(args: Bundle?) = args?.getBoolean(EXTRA_SELECT_STATION_MODE, false) ?: false

        fun getStation(args: Bundle?) = args?.getParcelable<Station>(EXTRA_STATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MapsActivityBinding.inflate(layoutInflater).root)

        // Extras may be null; the fragment then gets no arguments, finds no search paths and stays
        // out of select-station mode.
        showMapFragment(intent.extras)

        // presenter stays null until injectPresenter has run, and in that case onCreate is
        // skipped.
        getViewModel()?.onCreate()
    }

    override fun onBackPressed() {
        val handler = findMapFragment() as? BackHandler

        // Default back handling only when the map fragment exists and did not consume the press
        val shouldInterrupt = handler?.handleBackPress() != false

        // Traced: a missing fragment, or one that answers true, leaves the press consumed; only an
        // answer of false reaches super.
        if (!shouldInterrupt)
            super.onBackPressed()
    }

    private fun showMapFragment(args: Bundle?) {
        // The fragment is added only when the container is empty, so on recreation the restored
        // fragment is kept and no second one is stacked on top.
        if (findMapFragment() == null) {
            val fragment = MapsFragment()
            fragment.arguments = args
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }
    }

    private fun findMapFragment() = supportFragmentManager.findFragmentById(R.id.container)

    // region INJECT

    @Inject
    fun injectPresenter(presenter: MapsPresenter?) {
        this.presenter = presenter
    }

    override fun getViewModel() = presenter
    // endregion
}
