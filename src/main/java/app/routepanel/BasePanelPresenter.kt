package app.routepanel

import app.common.ResourceProvider
import app.map2.MapZoomConfig
import app.map2.Station2
import app.map2.Vehicle2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePanelPresenter(
        val panelId: Int,
        rm: ResourceProvider
) {
    fun setKeepVisible(keepVisible: Boolean) {
        this.keepVisible = keepVisible
    }

    private var keepVisible: Boolean = false
    private val headerHeight = MapZoomConfig.getHeaderHeight(rm)
    private val bottomInset = MapZoomConfig.getBottomInset(rm)
    private val peekHeight = MapZoomConfig.getPeekHeight(rm)
    protected var panelOffset = MapZoomConfig.getPanelOffset(rm)
    private var visibilityListener: ((Boolean) -> Unit)? = null

    private val subscriptions = CompositeDisposable()
    abstract fun getStationFilter(): ((Map<Long, Station2>) -> Map<Long, Station2>)?
    abstract fun getVehicleFilter(): ((Map<String, Vehicle2>) -> Map<String, Vehicle2>)?
    open fun getHeaderHeight(): Float = headerHeight
    open fun getBottomInset(): Float = bottomInset
    open fun getPeekHeight(): Float = peekHeight
    open fun updatePanelOffset(panelOffset: Float) { this.panelOffset = panelOffset }
    open fun getVehicleStyle(vehicle: Vehicle2): Vehicle2.VehicleIconSet? { return null }
    open fun isExclusive(): Boolean = false

    fun setVisibilityListener(listener: ((isVisible: Boolean) -> Unit)?) {
        visibilityListener = listener
    }

    protected fun notifyVisibility(isVisible: Boolean) {
        visibilityListener?.invoke(isVisible)
    }

    open fun clear() {
        clearSubscriptions()
    }

    /**
     * Also drops the visibility listener, so nothing reaches the old listener after clear() until
     * a new one is set.
     */
    open fun clearSubscriptions() {
        visibilityListener = null
        subscriptions.clear()
    }

    /**
     * The task starts at once. Its Disposable joins the shared set, so clear() disposes it with
     * the rest.
     */
    protected open fun launch(task: () -> Disposable) {
        subscriptions.add(task())
    }

    /** The same as launch, under the name RoutePanel and PathPanelPresenter use. */
    protected fun addDisposable(task: () -> Disposable) = launch(task)

    /**
     * Whether the panel handles Back itself (it steps back through its own states); StateStack
     * asks the top state first. False here.
     */
    open fun isSelectionEnabled(): Boolean = false

    open fun onOpen() {
        onShow()
    }
    open fun onShow() {
        onShow2()
    }

    /** The show step of panels that override this rather than onShow; onShow runs it. */
    open fun onShow2() {
    }

    /**
     * Shows again first, then sends keepVisible to the listener. keepVisible is false unless
     * setKeepVisible(true) was called.
     */
    open fun onRefresh() {
        onShow()
        notifyVisibility(keepVisible)
    }
}
