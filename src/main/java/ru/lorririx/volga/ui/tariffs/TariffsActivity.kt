/*
 * Shows tariffs as a two-column grid and a separate passes view, both fed by the injected
 * ReplenishPresenter. onCreate inflates the binding, sets the toolbar and configures the grid
 * before it subscribes to two LiveData streams. The pass list goes to the grid adapter, and the
 * grouped passes go to passesView.
 */
package ru.lorririx.volga.ui.tariffs

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.common.dpToPx
import app.ui.binding.TariffsActivityBinding
import app.decoration.GridSpacingDecoration
import javax.inject.Inject
import app.replenish.presenter.ReplenishPresenter
import replenish.PassAdapter
import ru.datapax.izhevsk.R

class TariffsActivity : BaseActivity<ReplenishPresenter>() {

    private val adapter = PassAdapter(R.layout.tariff_single_item)

    private lateinit var binding: TariffsActivityBinding

    /**
     * Takes the spacing in dp and converts it to pixels before handing it to the decoration. Each
     * call adds a new decoration, so it runs once per list.
     */
    private fun configureRecycler(recyclerView: RecyclerView, spanCount: Int, spacingValue: Int) {
        recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        val spacing = dpToPx(spacingValue, resources)
        recyclerView.addItemDecoration(GridSpacingDecoration(spanCount, spacing))
    }

    private fun setupSingleRideRecycler() {
        // Sets the grid to two columns with 16 dp gaps, then attaches the adapter that inflates
        // tariff_single_item for each pass.
        configureRecycler(binding.singleRideRecycler, 2, 16)
        binding.singleRideRecycler.adapter = adapter
    }

    //<editor-fold desc="Инициализация">

    @set:Inject
    @get:JvmName("viewModelValue") var viewModel: ReplenishPresenter? = null
    /**
     * The property's JVM getter is renamed to viewModelValue so that it does not clash with this
     * getViewModel override.
     */
    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TariffsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupSingleRideRecycler()
        // If no presenter was injected, neither stream is observed. Observing with the activity as
        // owner ties updates to its lifecycle.
        viewModel?.passesLiveData?.observe(this, Observer { passes ->
            adapter.setPasses(passes)
        })
        viewModel?.passesByTypeLiveData?.observe(this, Observer { passesByType ->
            binding.passesView.bindPasses(passesByType)
        })
    }
    //</editor-fold>
}
