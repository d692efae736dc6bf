/*
 * Shows menu items in a two-column grid whose contents follow a LiveData list held by an injected
 * MenuViewModel. The view model arrives only through the injected setter, and until then
 * getViewModel returns null, so the fragment neither observes items nor forwards clicks.
 * onViewCreated sets up the recycler first and then observes menuItems with the view lifecycle
 * owner. Each new list replaces the adapter contents, and taps are routed back to onItemClick.
 */
package ru.lorririx.volga.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.ui.binding.MenuFragmentBinding
import app.decoration.GridSpacingDecoration
import javax.inject.Inject
import menu.MenuViewModel
import app.menu.items.MenuItem
import recycler.ItemAdapter
import ru.datapax.izhevsk.R
import app.common.dpToPx

class MenuFragment : BaseFragment<MenuViewModel>() {

    private var presenter: MenuViewModel? = null
    private lateinit var binding: MenuFragmentBinding

    /**
     * Each cell uses the menu_item layout and lets the item bind its own view.
     */
    private val adapter = ItemAdapter<MenuItem>(R.layout.menu_item) { view, item -> item.bind(view) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = MenuFragmentBinding.inflate(getLayoutInflater(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        getViewModel()?.menuItems?.observe(
            getViewLifecycleOwner(),
            { newItems -> getAdapter().setItems(newItems) }
        )
    }

    override fun getViewModel(): MenuViewModel? {
        return presenter
    }

    fun getAdapter(): ItemAdapter<MenuItem> {
        return adapter
    }


    private fun initRecyclerView() {
        val dashboardRecycler = binding.dashboardRecycler
        dashboardRecycler.setLayoutManager(GridLayoutManager(requireContext(), 2))
        adapter.setOnItemClick({ getViewModel()?.onItemClick(it) })
        dashboardRecycler.setAdapter(adapter)
        // The 32 dp is converted to pixels for the current density, and the decoration's column
        // count of 2 matches the layout manager's span count.
        val spacing = 32;
        dashboardRecycler.addItemDecoration(
            GridSpacingDecoration(
                2,
                dpToPx(spacing, resources)
            )
        )
    }

    @Inject
    fun setPresenter(presenter: MenuViewModel) {
        this.presenter = presenter
    }
}
