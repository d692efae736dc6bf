/*
 * Shows the locations from LocationViewModel in a spinner, reports each user pick to the view
 * model, and moves the spinner when the view model publishes a selected position. The companion
 * packs the chosen location into a result Intent and reads it back. A private adapter draws the
 * dropdown rows, each with a divider below all but the last.
 */
package ru.lorririx.volga.ui.widget.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.base.BaseFragment
import app.common.setVisible
import app.ui.binding.LocationSpinnerBinding
import app.ui.binding.PassesLocationDropdownItemBinding
import javax.inject.Inject
import ru.lorririx.volga.model.Location
import ru.datapax.izhevsk.R

class SelectLocationFragment : BaseFragment<LocationViewModel>() {

    /**
     * The view model is injected through the setter. The getter is renamed on the JVM so it does
     * not clash with the getViewModel() override below, and every use goes through a null-safe
     * call.
     */
    @set:Inject @get:JvmName("viewModelValue") var viewModel: LocationViewModel? = null

    override fun getViewModel() = viewModel

    private lateinit var binding: LocationSpinnerBinding
    private var adapter: LocationAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LocationSpinnerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached and both observers are registered before loadLocations runs, so
        // the first list and selection reach a spinner that is already wired.
        adapter = LocationAdapter(requireContext())
        binding.locationSpinner.adapter = adapter
        binding.locationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit

            override fun onItemSelected(
                parent: android.widget.AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                viewModel?.selectLocation(position)
            }
        }

        viewModel?.locations?.observe(viewLifecycleOwner) { locations ->
            updateLocations(locations)
        }
        viewModel?.selectedPosition?.observe(viewLifecycleOwner) { position ->
            setSelectedPosition(position)
        }

        viewModel?.loadLocations()
    }

    private fun updateLocations(locations: List<Location>) {
        // The list is cleared before new items are added, so a reload replaces the old entries
        // instead of appending to them.
        adapter?.clear()
        adapter?.addAll(locations)
        adapter?.notifyDataSetChanged()
    }

    private fun setSelectedPosition(position: Int) {
        binding.locationSpinner.setSelection(position)
    }

    companion object LocationResult {
        private const val EXTRA_LOCATION = "extra_location"

        fun createIntent(location: Location): Intent {
            return Intent().apply {
                putExtra(EXTRA_LOCATION, location)
            }
        }

        fun getLocation(intent: Intent?): Location? {
            // Returns null when the intent is null or carries no location extra.
            return intent?.getParcelableExtra(EXTRA_LOCATION)
        }
    }

    private class LocationAdapter(context: Context) : ArrayAdapter<Location>(context, R.layout.passes_location_item) {

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound instead of inflated again. A new row is inflated against
            // the parent without being attached to it.
            val binding = if (convertView != null) PassesLocationDropdownItemBinding.bind(convertView)
            else PassesLocationDropdownItemBinding.inflate(LayoutInflater.from(context), parent, false)

            val location = getItem(position)
            binding.titleLabel.text = location?.name
            // The divider only separates rows. With three items, positions 0 and 1 show it and
            // position 2 hides it.
            binding.divider.setVisible(position < this.count - 1)

            return binding.root
        }
    }

}
