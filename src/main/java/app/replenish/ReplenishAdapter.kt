/*
 * Shows one summary header followed by a paged list of operations, plus an empty-state row when
 * there are no operations and no footer. Position 0 is always the header, so binding,
 * getOperationAt and getDate all shift operation indices by one. getDate feeds date-based
 * decorations through DateHeaderProvider.DateSource. Setters store the callbacks and the header
 * data in fields, and the view holders receive them on each bind; the setters do not notify the
 * adapter. The header holder owns its own PassListAdapter for the pass rows.
 */
package app.replenish

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.decoration.DateHeaderProvider
import app.replenish.model.AmountViewData
import app.replenish.model.CardViewData
import app.replenish.model.OperationViewData
import app.replenish.model.ReplenishViewData
import app.replenish.model.TitleViewData
import app.ui.binding.OperationEmptyItemBinding
import app.ui.binding.OperationItemBinding
import app.ui.binding.OperationsHeaderItemBinding
import ui.paging.PagingAdapter
import java.util.Date

class ReplenishAdapter :
    PagingAdapter<OperationViewData, RecyclerView.ViewHolder>(), DateHeaderProvider.DateSource {

    /**
     * Callbacks for the header buttons. A null callback makes that button's click do nothing.
     */
    private var replenishCashListener: (() -> Unit)? = null
    private var addCardListener: (() -> Unit)? = null
    private var replenishPassListener: (() -> Unit)? = null
    private var schoolPassListener: (() -> Unit)? = null
    private var removeListener: (() -> Unit)? = null
    private var unblockListener: (() -> Unit)? = null

    /**
     * Starts as a default ReplenishViewData so the header can bind before setReplenishData is
     * called.
     */
    private var replenishData: ReplenishViewData = ReplenishViewData()

    private var operationListener: ((OperationViewData) -> Unit)? = null

    /**
     * True only when no operations are loaded and the footer is not visible.
     */
    private val isPlaceholderShown: Boolean
        get() = items.isEmpty() && !isFooterVisible

    override fun getDataCount(): Int {
        // Returns the base count plus one row for the header, plus one more while the placeholder
        // is shown. With no items and a hidden footer, that is the base count plus 2.
        return super.getDataCount() + (if (isPlaceholderShown) 1 else 0) + 1 //1 for header
    }

    /**
     * Position 0 maps to TYPE_HEADER. While the placeholder is shown, position 1 maps to
     * TYPE_PLACEHOLDER. Every other position falls back to the base class's type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_HEADER
            isPlaceholderShown -> if (position == 1) {
                TYPE_PLACEHOLDER
            } else {
                super.getItemViewType(position)
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The placeholder holder has nothing to bind, so it matches neither branch.
     */
    override fun onBindItem(holder: RecyclerView.ViewHolder, pos: Int) {
        when (holder) {
            is OperationViewHolder -> {
                // Subtracts one for the header at position 0, so position 1 binds items[0].
                val operation = items[pos - 1]
                holder.bind(operation, operationListener)
            }
            is ReplenishViewHolder -> {
                holder.bind(
                    replenishData,
                    replenishCashListener,
                    addCardListener,
                    replenishPassListener,
                    schoolPassListener,
                    removeListener,
                    unblockListener
                )
            }
        }
    }

    /**
     * Any type other than the two constants produces an operation row, including the types the
     * base class returns.
     */
    override fun onCreateItem(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                ReplenishViewHolder(OperationsHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            TYPE_PLACEHOLDER -> {
                // HeaderViewHolder wraps the empty-state layout and binds nothing.
                HeaderViewHolder(OperationEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> {
                OperationViewHolder(OperationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * Maps an adapter position to an operation. Position 0, the header, gives index -1 and returns
     * null; position 3 returns item 2.
     */
    fun getOperationAt(position: Int): OperationViewData? {
        val index = position - 1
        return if (index >= 0) super.getItem(index) else null
    }

    fun setReplenishCashListener(l: (() -> Unit)?) {
        this.replenishCashListener = l
    }

    fun setAddCardListener(l: (() -> Unit)?) {
        this.addCardListener = l
    }

    fun setReplenishPassListener(l: (() -> Unit)?) {
        this.replenishPassListener = l
    }

    fun setSchoolPassListener(l: (() -> Unit)?) {
        this.schoolPassListener = l
    }

    fun setRemoveListener(l: (() -> Unit)?) {
        this.removeListener = l
    }

    fun setUnblockListener(l: (() -> Unit)?) {
        this.unblockListener = l
    }

    fun setReplenishData(data: ReplenishViewData) {
        this.replenishData = data
    }

    fun setOperationListener(l: ((OperationViewData) -> Unit)?) {
        this.operationListener = l
    }

    /**
     * Returns null for the header row, so no date is reported there.
     */
    override fun getDate(position: Int): Date? {
        return getOperationAt(position)?.date
    }

    companion object {
        /**
         * These values must not collide with the view types the base class returns for operation
         * rows.
         */
        const val TYPE_HEADER = 1
        const val TYPE_PLACEHOLDER = 2
    }


    class OperationViewHolder(private val binding: OperationItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A click anywhere on the row reports the bound operation. The receipt button is shown
         * only when receiptUrl is non-empty. The click listener is replaced on every bind, so a
         * recycled row never reports an earlier operation.
         */
        fun bind(data: OperationViewData, listener: ((OperationViewData) -> Unit)?) {
            binding.apply {
                numberLabel.text = data.title
                amountLabel.text = data.amountSpan
                ViewUtils.setVisible(receiptBtn, data.receiptUrl?.isNotEmpty() == true)
            }
            itemView.setOnClickListener { listener?.invoke(data) }
        }
    }

    class HeaderViewHolder(private val binding: OperationEmptyItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ReplenishViewHolder(private val binding: OperationsHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and reused across binds; each bind only swaps its data.
         */
        private val passesAdapter = PassListAdapter()

        private val context: Context
            get() = binding.root.context

        init {
            binding.passRecycler.adapter = passesAdapter
            // Runs once when the holder is created, so the nested list is ready before the first
            // bind.
            binding.passRecycler.layoutManager = LinearLayoutManager(context)
        }

        /**
         * The title and the card block are shown only when titleData exists. When it is null, the
         * views are hidden but keep their previous text.
         */
        private fun bindPassType(titleData: TitleViewData?) {
            binding.apply {
                ViewUtils.setVisible(titleLabel, titleData != null)
                ViewUtils.setVisible(cardLayout, titleData != null)
                titleData?.let { data ->
                    titleLabel.text = context.getString(data.titleRes)
                    cardIcon.setImageResource(data.iconRes)
                    cardNumberLabel.text = data.cardNumber
                }

            }

        }

        /**
         * All card controls hide when data is null. The unblock button also requires inBlackList,
         * and the social label also requires isSocial.
         */
        private fun bindCardInfo(data: CardViewData?) {
            binding.apply {
                ViewUtils.setVisible(carNumberDots, data != null)
                ViewUtils.setVisible(removeBtn, data != null)
                ViewUtils.setVisible(unblockBtn, data != null && data.inBlackList)
                ViewUtils.setVisible(socialLabel, data != null && data.isSocial)
            }
        }

        private fun bindCash(data: AmountViewData?) {
            binding.apply {
                ViewUtils.setVisible(cashLayout, data != null)
                data?.let {
                    cashTitleLabel.text = data.title
                    cashAmountLabel.text = data.amount
                }

            }
        }

        /**
         * Visibility and click handlers are reapplied on every bind, so a recycled header reflects
         * the current data. The listeners are captured at bind time, so a listener set later takes
         * effect only after the next rebind.
         */
        fun bind(
            replenishData: ReplenishViewData,
            replenishCashListener: (() -> Unit)?,
            addCardListener: (() -> Unit)?,
            replenishPassListener: (() -> Unit)?,
            schoolPassListener: (() -> Unit)?,
            removeListener: (() -> Unit)?,
            unblockListener: (() -> Unit)?
        ) {
            bindPassType(replenishData.titleData)
            bindCardInfo(replenishData.cardViewData)
            bindCash(replenishData.cashAmount)
            passesAdapter.setPasses(replenishData.passAmounts)
            // Needed because setPasses only swaps the list reference.
            passesAdapter.notifyDataSetChanged()
            // The pass title stays visible when there is at least one pass or when the pass button
            // is shown.
            ViewUtils.setVisible(binding.passTitle, replenishData.passAmounts.isNotEmpty() || replenishData.showPassBtn)
            ViewUtils.setVisible(binding.replenishCashBtn, replenishData.showCashBtn)
            ViewUtils.setVisible(binding.addCardBtn, replenishData.showCardBtn)
            ViewUtils.setVisible(binding.replenishPassBtn, replenishData.showPassBtn)
            ViewUtils.setVisible(binding.schoolPassBtn, replenishData.showSchoolPassBtn)
            binding.replenishCashBtn.setOnClickListener { replenishCashListener?.invoke() }
            binding.addCardBtn.setOnClickListener { addCardListener?.invoke() }
            binding.replenishPassBtn.setOnClickListener { replenishPassListener?.invoke() }
            binding.schoolPassBtn.setOnClickListener { schoolPassListener?.invoke() }
            binding.removeBtn.setOnClickListener { removeListener?.invoke() }
            binding.unblockBtn.setOnClickListener { unblockListener?.invoke() }
        }
    }
}
