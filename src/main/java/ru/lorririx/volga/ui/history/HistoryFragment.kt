/*
 * Shows the ticket history list and binds it to an injected TicketHistoryPresenter. onViewCreated
 * builds the list and subscribes to the presenter's LiveData. Those updates fill the adapter, show
 * the loading footer, toggle the empty label and switch between the list and the signed-out view.
 * Refresh, scrolling and ticket clicks go back to the presenter, and the base-class dialog
 * callbacks drive the progress indicators.
 */
package ru.lorririx.volga.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.common.dpToPx
import app.common.setVisible
import app.ui.binding.HistoryFragmentBinding
import app.decoration.EdgeOffsetDecoration
import ticket.history.TicketHistoryAdapter
import ticket.history.TicketHistoryPresenter
import javax.inject.Inject
import ui.paging.InfiniteScrollListener
import app.root.RootView
import ru.datapax.izhevsk.R

class HistoryFragment : BaseFragment<TicketHistoryPresenter>() {

    private var viewModel: TicketHistoryPresenter? = null
    private lateinit var binding: HistoryFragmentBinding

    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached again to
     * each new recycler in setupRecyclerView.
     */
    private val adapter = TicketHistoryAdapter()

    // Applies the bottom inset reported by the host activity as the bottom margin of the list container.
    private val insetListener: (Int) -> Unit = { bottom: Int ->
        val params = binding.swipeRefresh.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottom)
        binding.swipeRefresh.layoutParams = params
    }

    @Inject
    fun setViewModel(viewModel: TicketHistoryPresenter) {
        this.viewModel = viewModel
    }

    override fun getViewModel(): TicketHistoryPresenter? = viewModel

    /**
     * Shows the progress overlay whatever the code is, and it stays until showDefaultDialog hides
     * it.
     */
    override fun showDialogWithCode(code: Int) {
        binding.progressView.setVisible(true)
    }

    /**
     * Resets every loading indicator together: the paging footer, the refresh spinner and the
     * progress overlay.
     */
    override fun showDefaultDialog() {
        super.showDefaultDialog()
        adapter.setFooterVisible(false)
        binding.swipeRefresh.isRefreshing = false
        binding.progressView.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removes the same listener object that onViewCreated added, so the activity stops touching
     * the binding of a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? RootView)?.removeInsetListener(insetListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        (activity as? RootView)?.addInsetListener(insetListener)

        // Each observer is bound to viewLifecycleOwner, so it ends with the view and is registered
        // afresh when the view is recreated.
        viewModel?.ticketsLiveData?.observe(viewLifecycleOwner, Observer { tickets ->
            adapter.setItems(tickets)
        })

        // The event value is ignored and only reveals the footer.
        viewModel?.loadingEvent?.observe(viewLifecycleOwner, Observer {
            adapter.setFooterVisible(true)
        })

        viewModel?.emptyEvent?.observe(viewLifecycleOwner, Observer {
            binding.emptyLabel.setVisible(it)
        })

        // When the value is true, the list shows and the signed-out view hides; when it is false,
        // the reverse happens.
        viewModel?.authState?.observe(viewLifecycleOwner, Observer { visible ->
            binding.swipeRefresh.setVisible(visible)
            binding.unAuthView.setVisible(!visible)
        })
    }

    private fun setupRecyclerView() {
        binding.historyRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.historyRecycler.addItemDecoration(EdgeOffsetDecoration(dpToPx(8, resources)))
        binding.historyRecycler.adapter = adapter
        // The listener captures the presenter as it is at this point, so injection must already
        // have happened.
        binding.historyRecycler.addOnScrollListener(InfiniteScrollListener(viewModel))
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.swipeRefresh.setOnRefreshListener { viewModel?.onRefresh() }

        adapter.setOnTicketClickListener { ticket ->
            viewModel?.onTicketClicked(ticket)
        }
    }
}
