/*
 * Hosts the app's main screen: a pager of tab fragments switched by a bottom bar, a tickets bottom
 * sheet, a scan action button, and a binding to BeaconService while the activity is started. Tab
 * picks go through TabHistory, which moves the pager and records the visit order so Back can step
 * back through earlier tabs. Each sheet state change toggles FLAG_SECURE and pushes a new bottom
 * inset height to the registered listeners. The service is started and bound 200 ms after onStart,
 * unbound in onStop and stopped in onDestroy, while an intent carrying EXTRA_SCREEN navigates
 * straight to that screen.
 */
package ru.lorririx.volga.ui.root

import app.navigation.BackHandler
import app.navigation.Screen
import app.navigation.ScreenLaunch
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import permissions.PermissionsService
import app.root.RootView
import app.root.RootViewModel
import app.common.AppSettings
import app.common.runWhenReady
import app.common.setVisible
import ru.lorririx.volga.services.BeaconService
import ru.lorririx.volga.ui.root.bottombar.RootBottomBarView
import ru.lorririx.volga.ui.root.ticketbottomsheet.TicketsBottomSheetView
import ru.datapax.izhevsk.R
import app.ui.binding.RootActivityBinding

class RootActivity : BaseRootActivity<RootViewModel>(), RootView {

    //region Variables
    @get:JvmName("viewModelValue") var viewModel: RootViewModel? = null
    override fun getViewModel() = viewModel

    private lateinit var binding: RootActivityBinding

    /**
     * Every use of viewModel goes through ?., so calls made before this injection runs are skipped
     * without error.
     */
    @Inject
    fun injectPresenter(presenter: RootViewModel) {
        viewModel = presenter
    }

    /**
     * Lets onStop unbind only after bindService was called, since unbinding a connection that is
     * not bound throws IllegalArgumentException.
     */
    private var beaconBound = false
    /**
     * True only between onStart and onStop, so a deferred start that runs after onStop does
     * nothing.
     */
    private var started = false

    private val handler = Handler(Looper.getMainLooper())

    private val tabHistory by lazy { TabHistory() }

    private val beaconConnection = BeaconConnection()

    /**
     * A set, so adding the same lambda instance twice registers it once.
     */
    private val bottomInsetListeners = HashSet<(Int) -> Unit>()

    private var bottomBarVisible = true

    /**
     * Keeps the bar in sync with the pager, including the setCurrentItem calls made by TabHistory.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.rootBottomBar.setSelectedPosition(position)
        }
    }

    private var target: PermissionsService? = null
    //endregion

    //region Inner classes
    inner class Adapter(
        fa: FragmentActivity,
        private val elements: List<Class<out Fragment>>
    ) : FragmentStateAdapter(fa) {
        /**
         * Needs a public no-argument constructor on each class, and FragmentStateAdapter tags the
         * new fragment "f" plus its item id, which by default is the position; handleBack looks
         * fragments up by that tag.
         */
        override fun createFragment(position: Int): Fragment =
            elements[position].newInstance()

        override fun getItemCount(): Int = elements.size

        /**
         * Gives -1 for a class that is not in the list.
         */
        fun indexOfClass(it: Class<out Fragment>): Int = elements.indexOf(it)
    }

    inner class BeaconConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val service = binder as? BeaconService.LocalBinder
            // The activity is the lifecycle owner, so beacon updates arrive only while it is
            // started, and the observer is removed on destroy.
            // A rebind after a stop reaches the same service, so the earlier observer is dropped first.
            service?.liveData?.removeObservers(this@RootActivity)
            service?.liveData?.observe(this@RootActivity) {
                viewModel?.onSetBeaconVehicles(it)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // ignore
        }
    }

    inner class TabHistory {
        /**
         * Insertion order plus no duplicates makes last() the most recent tab; picking 0, 2, 1, 2
         * leaves [0, 1, 2], so Back drops 2 and shows 1.
         */
        private val tabStack = LinkedHashSet<Int>()

        /**
         * Returns false only when the sheet is not expanded, the current fragment does not consume
         * Back and at most one tab is recorded, letting the activity's default Back run.
         */
        fun handleBack(): Boolean {
            val sheetState = binding.ticketsBottomSheet.currentState
            if (sheetState == TicketsBottomSheetView.SheetState.EXPANDED) {
                binding.ticketsBottomSheet.collapse()
            } else {
                val fragment: Fragment? = supportFragmentManager.findFragmentByTag("f" + binding.pager.currentItem)
                val backPressed = (fragment as? BackHandler)?.handleBackPressed() ?: false
                if (!backPressed) {
                    if (tabStack.size > 1) {
                        tabStack.remove(tabStack.last())

                        // Moves the pager directly rather than through selectTab, so the order of
                        // the stack is not changed.
                        binding.pager.setCurrentItem(tabStack.last(), false)
                    } else {
                        return false
                    }
                }
            }
            return true
        }

        fun selectTab(i1: Int) {
            binding.ticketsBottomSheet.collapse()
            binding.pager.setCurrentItem(i1, false)

            // Removing before adding moves a revisited tab to the end instead of leaving it at its
            // first position.
            tabStack.remove(i1)
            tabStack.add(i1)
        }
    }
    //endregion

    //region Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RootActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindViews()

        target = PermissionsService(this)

        // The beacon tutorial check runs only when the activity is not opened with a target
        // screen.
        val handled = handleScreenIntent(intent)
        if (!handled) {
            target?.let { viewModel?.onBeaconTutorialCheck(it) }
        }

        viewModel?.paymentAvailableEvent
            ?.observe(this) {
                binding.rootBottomActionButton.setActive(it)
            }
        viewModel?.unreadNewsCount?.observe(this) { count ->
            binding.rootBottomBar.setBadge(RootBottomBarView.BarTab.NEWS, count)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on each destroy, so the service started in startBeaconService does not outlive the
        // activity.
        stopService(Intent(this, BeaconService::class.java))
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleScreenIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        started = true

        handler.postDelayed({ runWhenReady { startBeaconService() } }, 200L)
    }

    override fun onStop() {
        super.onStop()
        started = false
        // Drops a start that is still pending, so it cannot bind after the activity has stopped.
        handler.removeCallbacksAndMessages(null)
        if (beaconBound) {
            unbindService(beaconConnection)
        }
        beaconBound = false
    }

    override fun onBackPressed() {
        if (!tabHistory.handleBack()) {
            super.onBackPressed()
        }
    }
    //endregion

    //region Internal methods
    private fun calculateSheetHeight(state: TicketsBottomSheetView.SheetState): Int {
        // Gives the bar height when the sheet is HIDDEN and the sheet's bottom height for every
        // other state.
        val height = if (state == TicketsBottomSheetView.SheetState.HIDDEN) {
            resources.getDimensionPixelSize(R.dimen.root_bottom_bar_height)
        } else {
            resources.getDimensionPixelSize(R.dimen.root_tickets_bottom_height)
        }

        return height
    }

    /**
     * The payment tab counts as present only when the configured elements contain the payment
     * string.
     */
    private fun hasPaymentTab(): Boolean =
        resources.getStringArray(R.array.rootbm_elements)
            .contains(getString(R.string.rootbm_payment))

    private fun bindViews() {
        binding.rootBottomActionButton.setVisible(hasPaymentTab())

        // Swiping is off, so pages change only through the bottom bar, Back and the page callback.
        binding.pager.setOffscreenPageLimit(4)
        binding.pager.setUserInputEnabled(false)

        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        // The click callback reads pager.adapter at click time; it is assigned just below, so the
        // cast holds for any click after bindViews. The return value is the tab selected at start.
        val selectedTab = binding.rootBottomBar.setupTabs { clazz, eventName ->
            val adapter = binding.pager.adapter as Adapter
            val index = adapter.indexOfClass(clazz)
            tabHistory.selectTab(index)
            viewModel?.trackEvent(eventName)
        }
        binding.pager.adapter = Adapter(this, binding.rootBottomBar.fragmentClasses)
        // Makes the starting tab the first entry of the history.
        tabHistory.selectTab(selectedTab)

        binding.rootBottomActionButton.setupView {
            target?.let { viewModel?.onScanClick(it) }
        }

        // Shows an empty sheet until ticketsLiveData emits.
        binding.ticketsBottomSheet.setTickets(emptyList(), bottomBarVisible)
        // FLAG_SECURE is set only while the sheet is EXPANDED or DRAGGING and screenshot
        // protection is on; every other state clears it. Inset listeners then get the height for
        // the new state.
        binding.ticketsBottomSheet.stateListener = { state ->
            viewModel?.setTicketSheetState(state)

            if (
                listOf(TicketsBottomSheetView.SheetState.EXPANDED, TicketsBottomSheetView.SheetState.DRAGGING).contains(state)
                &&
                AppSettings.isScreenshotProtectionEnabled()
            ) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }

            for (listener in bottomInsetListeners) {
                listener(calculateSheetHeight(state))
            }
        }

        binding.ticketsBottomSheet.collapsedClickListener = {
            viewModel?.onTicketButtonClick()
        }

        viewModel?.ticketsLiveData?.observe(this) { sheetTickets ->
            binding.ticketsBottomSheet.setTickets(sheetTickets, bottomBarVisible)

            // The permission is requested again on each emission that contains an active ticket.
            if (binding.ticketsBottomSheet.hasActiveTicket())
                target?.let { viewModel?.requestServicePermission(it) }
        }
    }

    private fun handleScreenIntent(intent: Intent?): Boolean {
        val screen = intent?.getParcelableExtra<Screen<*>>(EXTRA_SCREEN)
        if (screen != null) {
            navigateTo(ScreenLaunch(screen))

            return true
        } else {
            return false
        }
    }

    private fun startBeaconService() {
        if (started) {

            startService(Intent(this, BeaconService::class.java))
            // The service is both started and bound, so unbinding in onStop leaves it running
            // until stopService.
            bindService(Intent(this, BeaconService::class.java), beaconConnection, Context.BIND_AUTO_CREATE)
            beaconBound = true
        }
    }
    //endregion

    //region Interfaces implementation
    override fun setBottomBarVisible(visible: Boolean) {
        // Stored so that later setTickets calls use the current visibility.
        bottomBarVisible = visible
        binding.ticketsBottomSheet.setVisible(visible)
        binding.rootBottomBar.setVisible(visible)
        binding.rootBottomActionButton.setVisible(visible && hasPaymentTab())
    }

    override fun addBottomInsetListener(listener: (Int) -> Unit) {
        bottomInsetListeners.add(listener)
        // Called at once with the current height, so a new listener does not wait for the next
        // state change.
        listener(calculateSheetHeight(binding.ticketsBottomSheet.currentState))
    }

    override fun removeBottomInsetListener(listener: (Int) -> Unit) {
        bottomInsetListeners.remove(listener)
    }
    //endregion

    companion object {
        const val EXTRA_SCREEN = "extra_screen"

        /**
         * Uses the same key that handleScreenIntent reads from the intent extras.
         */
        fun createArguments(screen: Screen<*>?) =
            Bundle().apply {
                putParcelable(EXTRA_SCREEN, screen)
            }
    }
}
