package ru.lorririx.volga.ui.maps

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.ui.binding.MapsFragmentBinding
import app.ui.binding.MapsLocationItemBinding
import route.Route
import ru.lorririx.volga.model.Location
import ru.datapax.izhevsk.R
import app.common.setVisible

class MapsFragment : Fragment() {

    /**
     * Each of these callbacks keeps the binding it was given. It acts on that view only, so new
     * instances are needed after the view is recreated.
     */
    class HideFilterConsumer(private val binding: MapsFragmentBinding) : (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            onDismiss(p1)
        }

        fun onDismiss(p1: Unit) {
            binding.filterView.setVisible(false)
        }
    }

    class HideFilterAction(private val binding: MapsFragmentBinding) : () -> Unit {
        override fun invoke() {
            hideFilter()
        }

        fun hideFilter() {
            binding.filterView.setVisible(false)
        }
    }

    /**
     * Forwards route search results into the filter view.
     */
    class FilterItemsListener(private val binding: MapsFragmentBinding) : (List<Route>) -> Unit {
        override fun invoke(p1: List<Route>) {
            onItemsChanged(p1)
        }

        fun onItemsChanged(p1: List<Route>) {
            binding.filterView.setSearchRoutes(p1)
        }
    }

    /**
     * Forwards the current route selection into the filter view.
     */
    class FilterSelectionListener(private val binding: MapsFragmentBinding) : (List<Route>) -> Unit {
        override fun invoke(p1: List<Route>) {
            onSelectionChanged(p1)
        }

        fun onSelectionChanged(p1: List<Route>) {
            binding.filterView.setSelectedRoutes(p1)
        }
    }

    /**
     * The base adapter fills titleLabel with toString(), and getView then overwrites it.
     */
    class LocationAdapter(context: Context) :
        ArrayAdapter<Location>(context, R.layout.maps_location_item, R.id.titleLabel) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)

            // Bind to the row that is actually returned and shown
            val binding = MapsLocationItemBinding.bind(view)

            val item = getItem(position)

            // A null item leaves the label empty.
            binding.titleLabel.text = item?.name

            // Visibility is set both ways because recycled rows keep the old state. Example: with
            // 3 items, rows 0 and 1 show the divider and row 2 hides it.
            binding.divider.setVisible(position < count - 1)

            return view
        }
    }
}
