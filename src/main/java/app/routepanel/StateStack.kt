/*
 * Keeps a stack of panel presenters in which only the top one is bound. push and popAndResume set
 * the title LiveData to the top's panelId, rebind the visibility listener that drives
 * backEnabledLive, and call that state's lifecycle hooks. keepBase, set by replaceTop, shields the
 * bottom state from duplicate pruning, popStates(false), popAndResume and handleBack. Map filters
 * and vehicle styles are resolved across the whole stack, with states nearer the top taking
 * precedence.
 */
package app.routepanel

import androidx.lifecycle.MutableLiveData
import app.common.SingleLiveEvent
import app.map2.Station2
import app.map2.Vehicle2
import java.util.Stack

class StateStack {

    private val states = Stack<BasePanelPresenter>()
    private val titleLive = MutableLiveData<Int>()
    private val backEnabledLive = MutableLiveData<Boolean>()
    private val backPressEvent = SingleLiveEvent<Unit>()
    /**
     * The last offset is remembered so that a newly pushed state receives it through setOffset.
     */
    private var offset = 0f

    // Once set, the bottom state is never popped by ordinary back navigation
    private var keepBase = false

    /**
     * The floor for popping and the first index that pruning may remove.
     */
    private val minStackSize: Int
        get() = if (keepBase) 1 else 0

    fun push(state: BasePanelPresenter) {
        // The outgoing top's subscriptions are cleared before it is covered or pruned.
        getTopState()?.clearSubscriptions()
        removeSameKindStates(state)
        states.add(state)
        titleLive.value = state.panelId
        bindTopState()
        setOffset(offset)
        state.onOpen()
    }

    // Drops states of the same class as the new one, except the protected base
    private fun removeSameKindStates(state: BasePanelPresenter) {
        val iterator = states.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val currentState = iterator.next()
            // With keepBase and a stack of [A, B, C], pushing another B skips A at index 0 and
            // removes B, giving [A, C, B]; a state of the base's class never removes the base.
            if (index >= minStackSize && currentState::class.java == state::class.java) {
                iterator.remove()
            }
            index++
        }
    }

    private fun bindTopState() {
        // Only the top state's listener updates backEnabledLive, so the listener is set again each
        // time the top changes.
        getTopState()?.setVisibilityListener { isVisible ->
            backEnabledLive.value = isVisible
        }
    }

    fun popStates(includeRoot: Boolean) {
        // With includeRoot the stack is emptied regardless of keepBase; each popped state gets
        // clear().
        while (states.size > if (includeRoot) 0 else minStackSize) {
            states.pop().clear()
        }
    }

    fun applyStationFilters(stations: Map<Long, Station2>): Map<Long, Station2> {
        return states
            .mapNotNull { it.getStationFilter() }
            .lastOrNull()
            ?.invoke(stations) ?: stations
    }

    fun applyVehicleFilters(vehicles: Map<String, Vehicle2>): Map<String, Vehicle2> {
        return states
            .mapNotNull { it.getVehicleFilter() }
            .lastOrNull()
            ?.invoke(vehicles) ?: vehicles
    }

    fun getBackPressEvent(): SingleLiveEvent<Unit> = backPressEvent

    fun getTopState(): BasePanelPresenter? = if (states.isNotEmpty()) states.peek() else null

    fun getVehicleInfo(vehicle: Vehicle2): Vehicle2.VehicleIconSet? {
        var info: Vehicle2.VehicleIconSet? = null
        // Each state overwrites info, so the top state's answer wins even when it is null.
        states.forEach { state -> info = state.getVehicleStyle(vehicle) }
        return info
    }

    fun getTitle(): MutableLiveData<Int> = titleLive

    fun getBackEnabled(): MutableLiveData<Boolean> = backEnabledLive

    fun popAndResume() {
        // At or below the floor nothing happens; otherwise the new top is refreshed through
        // onRefresh rather than onOpen.
        if (states.size > minStackSize) {
            states.pop().clear()
            getTopState()?.let {
                titleLive.value = it.panelId
                bindTopState()
                it.onRefresh()
            }
        }
    }

    fun pauseTop() {
        getTopState()?.clearSubscriptions()
    }

    fun resumeTop() {
        bindTopState()
        getTopState()?.onShow()
    }

    fun setTopVisible(visible: Boolean) {
        getTopState()?.setKeepVisible(visible)
    }

    fun handleBack(): Boolean {
        val topState = getTopState()
        return when {
            // In selection mode the press is consumed without an event; above the floor, observers
            // of backPressEvent do the popping; false lets the caller handle it.
            topState != null && topState.isSelectionEnabled() -> {
                true
            }
            states.size > minStackSize -> {
                backPressEvent.sendNull()
                true
            }
            else -> false
        }
    }

    fun replaceTop(state: BasePanelPresenter) {
        this.popStates(true)
        // The old base is popped too, and the new state becomes the protected base; keepBase stays
        // true afterwards.
        this.keepBase = true
        push(state)
    }

    fun setOffset(offset: Float) {
        this.offset = offset
        states.forEach { it.updatePanelOffset(offset) }
    }
}
