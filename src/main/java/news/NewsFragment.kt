/*
 * Fragment that shows the news list from NewsPresenter, loading it when the view is created and on
 * pull-to-refresh, and rendering each NewsResult the presenter publishes. The presenter arrives by
 * setter injection and is observed in onCreate with the fragment as lifecycle owner, while the
 * view binding is created later in onCreateView. A tapped item opens either inside the app through
 * the presenter or in a Custom Tab. The list's bottom margin follows edge offsets from a RootView
 * host, with the listener added in onViewCreated and removed in onDestroyView.
 */
package news

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.common.dpToPx
import app.common.setVisible
import app.decoration.EdgeOffsetDecoration
import app.root.RootView
import app.ui.binding.NewsFragmentBinding
import javax.inject.Inject
import ru.lorririx.volga.model.NewsItem
import ru.lorririx.volga.model.NewsResult
import ru.datapax.izhevsk.R

class NewsFragment : BaseFragment<NewsPresenter>() {

    private lateinit var  binding: NewsFragmentBinding

    /**
     * Nullable because only injection sets it; every call goes through ?. so loads do nothing
     * while no presenter is set.
     */
    private var presenter: NewsPresenter? = null

    private val newsAdapter = NewsAdapter()

    @Inject
    fun setPresenter(presenter: NewsPresenter){
        this.presenter = presenter
    }

    override fun getViewModel(): NewsPresenter? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter?.newsResult?.observe(this) {
            showNews(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NewsFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Unregisters the offset listener, because it touches the binding of a view that is being
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? RootView)?.removeOnEdgeOffsetListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        (activity as? RootView)?.addOnEdgeOffsetListener(scrollListener)
        presenter?.loadNews()
    }

    private fun setupRecyclerView() {
        with(binding) {
            newsRecycler.layoutManager = LinearLayoutManager(requireContext())
            // Six dp converted to pixels for the edge offset decoration.
            val offset = dpToPx(6, resources)
            newsRecycler.addItemDecoration(EdgeOffsetDecoration(offset))
            newsRecycler.adapter = newsAdapter
            newsAdapter.onItemClickListener = {
                openNews(it)
            }
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            binding.swipeRefresh.setOnRefreshListener {
                presenter?.loadNews()
            }
        }
    }

    private fun openNews(item: NewsItem) {
        // An inline body wins over bodyUrl; an item with neither does nothing on tap.
        if (item.body != null) {
            presenter?.openNewsItem(item)
        } else if (item.bodyUrl != null) {
            CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(requireContext(), Uri.parse(item.bodyUrl))
        }
    }

    private fun showNews(result: NewsResult) {
        with(binding) {
            titleLabel.text = result.title
            newsAdapter.items = result.items
            // Notifies for the whole list because items is replaced with no diff; the empty label
            // shows when the result has no items.
            newsAdapter.notifyDataSetChanged()
            emptyLabel.setVisible(result.items.isEmpty())
        }
    }

    /**
     * Clears both loading indicators when the default dialog is shown, so a failed refresh does
     * not leave the spinner running.
     */
    override fun showDefaultDialog() {
        super.showDefaultDialog()
        binding.progressBar.setVisible(false)
        binding.swipeRefresh.isRefreshing = false
    }

    // Keeps the list above the bottom edge offset reported by the host activity
    private val scrollListener = { offset: Int ->
        with(binding) {
            // Expects swipeRefresh's layout params to be RelativeLayout ones; only the bottom
            // margin changes, and the other three margins are kept.
            val params = swipeRefresh.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, offset)
            swipeRefresh.layoutParams = params
        }
    }
}
