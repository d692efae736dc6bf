/*
 * Shows a dialog listing vehicles to pay for, with the data supplied by RidePaymentPresenter.
 * newInstance stores a balance and a directly flag in the fragment arguments, and onCreate passes
 * both to the presenter. onViewCreated sets up the list and observes the presenter's payments,
 * pushing each new list into RouteAdapter. A tap on a row goes to onPaymentSelected, and the
 * footer's QR button goes to onQrSelected. The presenter arrives through injectPresenter, and
 * every call to it goes through getViewModel()?., so nothing happens while it is absent.
 */
package app.payment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.EdgeSpacingDecoration
import app.ui.binding.BeaconPaymentDialogBinding
import app.common.ViewUtils
import dialogs.TypedDialogBase
import beacons.VehiclePayment as RouteItem
import ru.lorririx.volga.model.Balance
import javax.inject.Inject

class BeaconPaymentText : TypedDialogBase<RidePaymentPresenter>() {

    companion object {
        /**
         * The values go into the arguments bundle so they survive fragment recreation. The keys
         * must match the ones read by getBalanceArgument and getDirectlyArgument.
         */
        fun newInstance(balance: Balance?, directly: Boolean): BeaconPaymentText {
            val bundle = Bundle()
            bundle.putParcelable("extra_balance", balance)
            bundle.putBoolean("extra_directly", directly)

            val fragment = BeaconPaymentText()
            fragment.setArguments(bundle)

            return fragment
        }
    }

    /**
     * Stays null until injectPresenter runs.
     */
    private var presenter: RidePaymentPresenter? = null
    private val adapter = RouteAdapter()

    /**
     * Assigned in onCreateView. bindListeners and onViewCreated read it, so they must run after
     * that point.
     */
    private lateinit var binding: BeaconPaymentDialogBinding

    private fun bindListeners() {
        binding.closeBtn.setOnClickListener { view: View -> onCloseClicked(view) }

        adapter.setOnItemClickListener { item: RouteItem -> getViewModel()?.onPaymentSelected(item) }

        adapter.setOnRetryListener { getViewModel()?.onQrSelected() }
    }

    private fun getBalanceArgument(): Balance? {
        return getArguments()?.getParcelable("extra_balance")
    }

    private fun getDirectlyArgument(): Boolean {
        // Missing arguments or a missing key both give false.
        return getArguments()?.getBoolean("extra_directly", false) ?: false
    }

    override fun getViewModel(): RidePaymentPresenter? {
        return presenter
    }

    @Inject
    fun injectPresenter(presenter: RidePaymentPresenter) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, including recreation, and feeds the stored arguments to
        // the presenter.
        getViewModel()?.onBalanceSuggested(getBalanceArgument(), getDirectlyArgument())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())

        // requestFeature has to come before the dialog gets content. Here the window has no
        // content yet.
        dialog.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)

        // A touch outside the dialog does not dismiss it, so the close button is the in-dialog way
        // out.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BeaconPaymentDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Dialog takes 90% of the screen width
        val width = (resources.getDisplayMetrics().widthPixels * 0.9).toInt()

        // For example, widthPixels 1080 gives 972. The height follows the content. This is set in
        // onStart, once the dialog window exists.
        dialog?.getWindow()?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Swaps the window's default background for a transparent one, so only the inflated layout
        // draws.
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vehiclesRecycler.setAdapter(adapter)

        // Converts 12dp and 4dp to pixels for the current screen density before passing them to
        // EdgeSpacingDecoration.
        val view2 = ViewUtils.dpToPx(12, getResources())
        val view1 = ViewUtils.dpToPx(4, getResources())

        binding.vehiclesRecycler.addItemDecoration(EdgeSpacingDecoration(view2, view1))

        binding.vehiclesRecycler.setLayoutManager(LinearLayoutManager(context))

        bindListeners()

        // Each emitted list replaces the adapter's list outright. setItems does not notify, so
        // notifyDataSetChanged is what rebinds every row, including the footer.
        getViewModel()?.payments?.observe(this) { items: List<RouteItem> ->
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }
    }
}
