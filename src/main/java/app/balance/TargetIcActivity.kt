/*
 * Fragment screen showing mobile balance, bank cards and services from a BalanceCardsPresenter
 * that is injected through a setter. Every presenter call is skipped while the presenter is null.
 * The binding is created in onCreateView. LiveData observers and the bottom inset listener are
 * attached in onViewCreated, and the inset listener is removed in onDestroyView. The balance
 * refreshes on every onStart and on pull-to-refresh. UI events go either to the presenter or
 * straight to screen launches.
 */
package app.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.balance2.BalanceViewData
import app.balance2.CardViewData
import app.base.BaseFragment
import app.common.setVisible
import app.ui.binding.MainFragmentBinding
import app.navigation.Screen
import app.navigation.ScreenLaunch
import app.root.RootView
import javax.inject.Inject
import ru.datapax.izhevsk.R

class TargetIcActivity: BaseFragment<BalanceCardsPresenter>() {

    /*** DI ***/
    private var presenter: BalanceCardsPresenter? = null

    /**
     * Returns null until setPresenter has been called by injection.
     */
    override fun getViewModel(): BalanceCardsPresenter? {
        return presenter
    }

    @Inject
    fun setPresenter(presenter: BalanceCardsPresenter) {
        this.presenter = presenter
    }

    /**
     * Applies the inset as the bottom margin of the padding view. The cast requires RelativeLayout
     * params, and the listener reads the binding, so it is registered only after onCreateView.
     */
    private val bottomInsetListener: (Int) -> Unit = {
        val lp = binding.bottomPaddingView.layoutParams as RelativeLayout.LayoutParams
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, it)
        binding.bottomPaddingView.layoutParams = lp
    }

    /*** Initialization ***/

    private lateinit var binding: MainFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = MainFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Mirrors the registration in onViewCreated, so the activity stops calling a listener that
        // touches this view's binding.
        super.onDestroyView()
        (activity as? RootView)?.removeBottomInsetListener(bottomInsetListener)
    }

    override fun onStart() {
        super.onStart()
        // Refreshes each time the fragment becomes visible again, not only on first creation.
        presenter?.refreshBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RootView)?.addBottomInsetListener(bottomInsetListener)
        setupListeners()
        // The observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and re-added for each new view.
        presenter?.balanceLiveData?.observe(viewLifecycleOwner) { showMobileBalance(it) }
        presenter?.cardsLiveData?.observe(viewLifecycleOwner) { showCards(it) }
        presenter?.servicesLiveData?.observe(viewLifecycleOwner, ServicesBinder(binding))
        presenter?.authState?.observe(viewLifecycleOwner, RefreshBinder(binding))
    }

    override fun handleError(th: Throwable) {

    }

    override fun showDefaultDialog() {
        super.showDefaultDialog()
        // Stops the pull-to-refresh spinner whenever the default dialog appears, so it does not
        // keep spinning.
        binding.swipeRefresh.isRefreshing = false
    }

    /*** Ui Event handlers ***/

    private fun setupListeners() {
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.swipeRefresh.setOnRefreshListener {
            presenter?.refreshBalance()
        }
        binding.servicesView.onItemClick = {
            presenter?.onServiceClicked(it)
        }
        binding.mobileView.walletsListener = {
            presenter?.openBalanceDetails()
        }
        binding.mobileView.cardWalletListener = {
            presenter?.onBalanceClicked()
        }
        binding.mobileView.addWalletListener = {
            presenter?.loadInitialData()
        }
        binding.mobileView.infoListener = {
            launchScreen(ScreenLaunch(Screen.TutorialScreen(false)))
        }
        binding.cardsView.onItemClickListener = {
            presenter?.onCardClicked(it.id)
        }
        // A method reference, so the choice between the two card screens lives in onAddBankCard.
        binding.cardsView.onAddCardListener = ::onAddBankCard
        binding.cardsView.infoListener = {
            launchScreen(ScreenLaunch(Screen.TutorialScreen(true)))
        }
    }

    /*** Render ***/

    private fun showMobileBalance(balance: BalanceViewData) {
        setVisible(binding.mobileView, true)
        binding.mobileView.setBalance(balance)
    }

    private fun showCards(cards: List<CardViewData>) {
        setVisible(binding.progressView, false)
        // The progress view hides on every update, but the cards view becomes visible only if the
        // boolean resource is true.
        setVisible(binding.cardsView, resources.getBoolean(R.bool.cads_enable))
        binding.cardsView.setCards(cards)
    }

    /*** Ui Event handlers ***/

    private fun onAddBankCard() {
        // Any nonzero resource value opens the card-type chooser; zero opens the add-card screen
        // directly.
        if (resources.getInteger(R.integer.add_bank_card_visibility) != 0) {
            launchScreen(ScreenLaunch(Screen.ChooseCardScreen))
        } else {
            launchScreen(ScreenLaunch(Screen.AddCardScreen))
        }
    }
}
