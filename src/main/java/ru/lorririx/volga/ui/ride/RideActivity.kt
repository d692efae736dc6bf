/*
 * Runs a ride payment screen. It renders presenter state, lists ticket prices as buttons that
 * start Google Pay, and sends station, card and ticket count actions back to the presenter. The
 * presenter arrives by injection, so every call is null-safe and does nothing without it. Both
 * observers are registered before setPaymentMethod receives the source string from the intent
 * extras. On a payment error the price list is cleared and the counter hidden; otherwise the
 * prices become enabled buttons and a joined price label.
 */
package ru.lorririx.volga.ui.ride

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.common.dp
import app.common.setVisible
import app.decoration.EdgeSpacingDecoration
import app.belvelin.CardButtonAdapter
import app.belvelin.RidePaymentPresenter
import ui.ride.RideViewData
import app.ui.binding.RideBinding
import javax.inject.Inject
import ru.datapax.izhevsk.R

class RideActivity : BaseActivity<RidePaymentPresenter>() {

    private var presenter: RidePaymentPresenter? = null

    private lateinit var binding: RideBinding

    private val ticketAdapter = CardButtonAdapter()

    companion object {
        private const val EXTRA_FROM_SOURCE = "extra_from_source"

        // Builds the extras read in onCreate, and when the extra is missing, setPaymentMethod
        // receives null.
        fun createArguments(fromSource: String): Bundle = Bundle().apply {
            putString(EXTRA_FROM_SOURCE, fromSource)
        }
    }

    public override fun getViewModel(): RidePaymentPresenter? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        setupTicketList()
        setupRideButtons()

        presenter?.getState()?.observe(this) { ride ->
            binding.containerView.setVisible(true)
            binding.titleLabel.text = ride.screenTitle
            binding.rideView.setData(ride)
            showRide(ride)
        }
        // Any ticket count event disables every price button. They are enabled again only when
        // showRide handles the next state without a payment error.
        presenter?.getTicketCountEvents()?.observe(this) {
            ticketAdapter.itemsEnabled = false
        }
        presenter?.setPaymentMethod(intent.getStringExtra(EXTRA_FROM_SOURCE))
    }


    private fun setupTicketList() {
        binding.paymentRecycler.adapter = ticketAdapter
        binding.paymentRecycler.layoutManager = LinearLayoutManager(this)
        binding.paymentRecycler.addItemDecoration(EdgeSpacingDecoration(innerSpacing = dp(6, resources)))
        ticketAdapter.itemClickListener = { presenter?.startGooglePay(this, it) }
    }

    private fun setupRideButtons() {
        binding.rideView.apply {
            startBtnListener = { presenter?.onPaymentMethodClick() }
            endBtnListener = { presenter?.onAddCardClick() }
        }
        // The presenter is not told about this initial 1, because setInitialCount assigns the
        // count before storing the callback. Only later plus and minus clicks reach
        // onTicketCountChanged.
        binding.ticketCounterView.setInitialCount(1) { presenter?.onTicketCountChanged(it) }
    }

    private fun showRide(ride: RideViewData) {
        if (ride.isPaymentError) {
            ticketAdapter.items = emptyList()
            binding.ticketCounterView.setVisible(false)
        } else {
            ticketAdapter.itemsEnabled = true
            ticketAdapter.items = ride.prices
            // Even without an error, the counter shows only when the multiple_tickets_enabled
            // resource is true.
            binding.ticketCounterView.setVisible(resources.getBoolean(R.bool.multiple_tickets_enabled))
            showStationNames(ride.prices.map { it.amountText })
        }
    }

    /**
     * Duplicates are removed by their plain text, keeping the first one, and the spans of the kept
     * entries stay intact. For example, amounts "30", "30" and "45" become "30", then the or
     * string with a space on each side, then "45".
     */
    private fun showStationNames(prices: List<Spannable>) {
        val delimiter = " ${getString(R.string.or)} "

        binding.priceLabel.text = prices.distinctBy { it.toString() }.joinTo(SpannableStringBuilder(), delimiter)
    }

    @Inject
    fun injectPresenter(presenter: RidePaymentPresenter) {
        this.presenter = presenter
    }
}
