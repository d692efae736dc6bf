/*
 * Shows a balance header and a paged list of operations, driven by a ReplenishPresenter obtained
 * through getViewModel. onCreate inflates the binding and sets up the recycler with sticky date
 * headers, infinite scrolling and a toolbar whose background fades in once the list leaves the
 * top. It then observes the presenter's live data: passesLiveData fills the list, resetSignal
 * shows the loading footer and replenishLiveData updates the header. Pull-to-refresh calls reload,
 * and hideProgress clears both the footer and the refresh spinner. The adapter's header buttons
 * call presenter methods, and tapping an operation opens its receipt URL in a Custom Tab.
 */
package app.replenish

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ToolbarInterpolator
import app.base.BaseActivity
import app.decoration.DateHeaderProvider
import app.decoration.StickyHeaderDecoration
import app.replenish.model.OperationViewData
import app.replenish.model.ReplenishViewData
import app.ui.binding.OperationsActivityBinding
import androidx.browser.customtabs.CustomTabsIntent as CustomTabsBuilder
import ru.datapax.izhevsk.R
import ui.paging.InfiniteScrollListener
import ui.paging.LoadMoreListener

abstract class OperationsFragment<T: ReplenishPresenter> : BaseActivity<T>() {

    /**
     * Assigned in onCreate before setupViews runs, so the views, the listeners and the toolbar
     * animators can reach it. Any access before that assignment throws.
     */
    private lateinit var binding: OperationsActivityBinding

    protected val adapter = ReplenishAdapter()

    /**
     * Tracks whether the list has moved away from the top. The scrolled flag makes each animation
     * start only when that state changes, not on every scroll event.
     */
    private inner class ToolbarScrollListener : RecyclerView.OnScrollListener() {

        private val showAnimator: ValueAnimator
        private val hideAnimator: ValueAnimator

        private var scrolled = false

        // The transparent colour keeps the opaque colour's RGB and sets alpha to 0, so only the
        // alpha fades. For example, 0xFF112233 becomes 0x00112233.
        init {
            val opaqueColor = ContextCompat.getColor(
                this@OperationsFragment,
                R.color.bgOperationsStart
            )
            val red = Color.red(opaqueColor)
            val blue = Color.blue(opaqueColor)
            val green = Color.green(opaqueColor)
            val transparentColor = Color.argb(0, red, green, blue)

            showAnimator = createColorAnimator(transparentColor, opaqueColor)
            hideAnimator = createColorAnimator(opaqueColor, transparentColor)
        }

        private fun createAnimator(startValue: Int, endValue: Int): ValueAnimator {
            // ArgbEvaluator interpolates all four channels, alpha included, over 50 ms.
            return ValueAnimator.ofObject(ArgbEvaluator(), startValue, endValue).apply {
                duration = 50
                interpolator = ToolbarInterpolator()
            }
        }

        private fun createColorAnimator(startValue: Int, endValue: Int): ValueAnimator {
            return createAnimator(startValue, endValue).apply {
                addUpdateListener {
                    updateToolbarColor(it)
                }
            }
        }

        private fun updateToolbarColor(valueAnimator: ValueAnimator) {
            binding.toolbar.setBackgroundColor(valueAnimator.animatedValue as Int)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The offset is 0 only when the list is at its very top.
            val offset = recyclerView.computeVerticalScrollOffset()
            when {
                offset > 0 && !scrolled -> {
                    showAnimator.start()
                    scrolled = true
                }
                offset == 0 && scrolled -> {
                    hideAnimator.start()
                    scrolled = false
                }
            }
        }
    }

    private fun setupViews() {

        val layoutManager = LinearLayoutManager(this)
        val headerProvider = DateHeaderProvider(this, adapter)

        val itemDecoration = StickyHeaderDecoration(headerProvider, layoutManager, false)
        binding.operationsRecycler.layoutManager = layoutManager
        binding.operationsRecycler.addItemDecoration(itemDecoration)
        binding.operationsRecycler.adapter = adapter
        // The presenter must also implement LoadMoreListener for this cast to succeed.
        binding.operationsRecycler.addOnScrollListener(InfiniteScrollListener(getViewModel() as LoadMoreListener))
        binding.operationsRecycler.addOnScrollListener(ToolbarScrollListener())

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent))
        binding.swipeRefresh.setOnRefreshListener(::onRefresh)

        // Replenishing cash maps to onViewAttached, adding a card to onRefreshRequested, and
        // replenishing a pass to onViewDetached.
        adapter.setReplenishCashListener {
            getViewModel()?.onViewAttached()
        }
        adapter.setAddCardListener {
            getViewModel()?.onRefreshRequested()
        }
        adapter.setReplenishPassListener {
            getViewModel()?.onViewDetached()
        }
        adapter.setOperationListener(::openOperationLink)
    }

    private fun onRefresh() {
        getViewModel()?.reload()
    }

    private fun observeBalance() {
        getViewModel()?.replenishLiveData?.observe(this) {
            onBalanceChanged(it)
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        adapter.setFooterVisible(false)
        binding.swipeRefresh.isRefreshing = false
    }

    private fun onBalanceChanged(data: ReplenishViewData) {
        adapter.setReplenishData(data)
        // Forces a full rebind, so rows that depend on the header data are redrawn.
        adapter.notifyDataSetChanged()
    }

    private fun onOperationsChanged(list: List<OperationViewData>) {
        adapter.setItems(list)
    }

    /**
     * Shows the loading footer. The Unit value carries no data.
     */
    private fun onLoadingRequested(unit: Unit) {
        adapter.setFooterVisible(true)
    }

    private fun openOperationLink(operation: OperationViewData) {
        val link = operation.receiptUrl
        // A null or empty receipt URL makes the tap do nothing.
        if(!link.isNullOrEmpty()) {
            CustomTabsBuilder.Builder().build().launchUrl(this, Uri.parse(link))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OperationsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // With no outline provider, the app bar casts no elevation shadow.
        binding.appBar.outlineProvider = null
        setupViews()
        // Observers are bound to this activity's lifecycle, so they stop delivering when it is
        // destroyed.
        getViewModel()?.passesLiveData?.observe(this) {
            onOperationsChanged(it)
        }
        getViewModel()?.resetSignal?.observe(this) {
            onLoadingRequested(it)
        }
        observeBalance()
    }
}
