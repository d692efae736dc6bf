package ru.lorririx.volga.ui.searchroute

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.model.NamedItem
import app.ui.binding.SearchRouteActivityBinding
import javax.inject.Inject
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.MapAreaCords

/**
 * Search a path from A to B (Screen.SearchRouteScreen): pick the start and the end point (a stop, an
 * address or "my location" through SearchItemActivity, or a stop on the map), swap them, search, and
 * see the variants on the map; or find a route by its number.
 */
class SearchRouteActivity : BaseActivity<SearchPathViewModel>() {

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: SearchPathViewModel? = null
    override fun getViewModel() = viewModel

    private lateinit var binding: SearchRouteActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchRouteActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.titleLabel.setText(R.string.lay_path)
        binding.fromView.setLabel(getString(R.string.from))
        binding.toView.setLabel(getString(R.string.to))
        binding.routeEdit.setText(R.string.search_route_hint)

        val model = viewModel ?: return
        model.setBounds(getBounds(intent))

        binding.fromView.setOnStationClickListener { model.onFromClick() }
        binding.toView.setOnStationClickListener { model.onToClick() }
        binding.fromView.setOnMapClickListener { model.onFromMapClick() }
        binding.toView.setOnMapClickListener { model.onToMapClick() }
        binding.swapBtn.setOnClickListener { model.onSwapClick() }
        binding.routeEdit.setOnClickListener { model.onRouteClick() }
        binding.searchBtn.setOnClickListener { model.onSearchClick() }

        model.from.observe(this, Observer {
            binding.fromView.setStation(it?.name)
            updateSearchButton()
        })
        model.to.observe(this, Observer {
            binding.toView.setStation(it?.name)
            updateSearchButton()
        })
        updateSearchButton()
    }

    private fun updateSearchButton() {
        binding.searchBtn.isEnabled = viewModel?.canSearch() == true
    }

    companion object {

        private const val EXTRA_SCREEN_BOUNDS = "extra_screen_bounds"
        private const val EXTRA_RESULT = "extra_search_result"

        /** The visible map area; the point and route searches look there first. */
        fun buildArgs(bounds: MapAreaCords): Bundle = Bundle().apply {
            putParcelable(EXTRA_SCREEN_BOUNDS, bounds)
        }

        fun getBounds(intent: Intent?): MapAreaCords? = intent?.getParcelableExtra(EXTRA_SCREEN_BOUNDS)

        /** What SearchItemActivity hands back: the picked point (Station2) or route group (BlindSchedule). */
        fun createResult(item: NamedItem): Intent = Intent().putExtra(EXTRA_RESULT, item)

        fun getResult(data: Intent?): NamedItem? = data?.getParcelableExtra(EXTRA_RESULT)
    }
}
