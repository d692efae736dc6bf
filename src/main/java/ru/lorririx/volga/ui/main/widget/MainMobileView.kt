/*
 * Shows the mobile-wallet block: a cash and pass balance, a linked card with its pass value, or an
 * add-wallet prompt. setBalance hides all three sections and then uses onlyCardMode to choose
 * which one to fill, so only one ends up visible. Construction inflates the layout and reads the
 * styled attribute that can hide the info label. It also wires click listeners that read the
 * public listener properties when tapped.
 */
package ru.lorririx.volga.ui.main.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.attrs.AttrIds
import app.balance2.BalanceViewData
import app.ui.binding.MainMobileBinding
import app.common.ViewUtils
import ru.datapax.izhevsk.R

class MainMobileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: MainMobileBinding
    var infoListener: (() -> Unit)? = null
    var walletsListener: (() -> Unit)? = null
    var cardWalletListener: (() -> Unit)? = null
    var addWalletListener: (() -> Unit)? = null
    /**
     * Starts as true and is overwritten by readAttributes before the info label's visibility is
     * decided.
     */
    private var showInfoLabel = true

    init {
        binding = MainMobileBinding.inflateInto(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_service_item)
        // Must run before the visibility check below, which depends on showInfoLabel.
        readAttributes(attrs, defStyleAttr, defStyleRes)
        applyElevation()
        setupClickListeners()

        // The label is shown only when the attribute allows it and its string resource has text.
        ViewUtils.setVisible(
            binding.infoLabel,
            showInfoLabel && context.getString(R.string.main_mobile_info_label).isNotEmpty()
        )
    }

    private fun setupClickListeners() {
        val views = binding
        views.infoBtn.setOnClickListener { infoListener?.invoke() }
        views.balanceLayout.root.setOnClickListener { walletsListener?.invoke() }
        views.addWalletsLayout.root.setOnClickListener { addWalletListener?.invoke() }
        views.cardWalletLayout.root.setOnClickListener { cardWalletListener?.invoke() }
    }

    private fun applyElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            elevation = ViewUtils.dpToPx(8, resources).toFloat()
            outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.black_25)
            outlineSpotShadowColor = ContextCompat.getColor(context, R.color.black_25)
        } else {
            elevation = ViewUtils.dpToPx(4, resources).toFloat()
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MainMobileView, defStyleAttr, defStyleRes)
        try {
            // Index 0 is the first attribute of the MainMobileView styleable; if it is not set,
            // the label stays shown.
            showInfoLabel = array.getBoolean(0, true)
        } finally {
            // Recycled in finally, so the typed array is released even if reading throws.
            array.recycle()
        }
    }

    private fun setCardBalance(balance: BalanceViewData) {
        val views = binding
        // A pass value alone counts as having a card: with card null and passSpan set, the card
        // section is shown with the empty-card label and no icon.
        val hasNoCard = balance.card == null && balance.passSpan.isNullOrEmpty()
        ViewUtils.setVisible(views.addWalletsLayout.root, hasNoCard)
        ViewUtils.setVisible(views.cardWalletLayout.root, !hasNoCard)

        if (!hasNoCard) {
            val card = balance.card
            setCardDataFields(card)

            views.cardWalletLayout.cardPassValue.text = balance.passSpan
            ViewUtils.setVisibleOrInvisible(
                views.cardWalletLayout.cardPassLabel, resources.getBoolean(R.bool.mobile_passes_enable)
            )
        }
    }

    private fun setCardDataFields(card: BalanceViewData.Card?) {
        val layout = binding.cardWalletLayout

        ViewUtils.setVisible(layout.cardIcon, card != null)
        // The dots appear only with a non-empty pan, so a card without a number shows just its
        // icon and an empty label.
        ViewUtils.setVisible(layout.carNumberDots, !card?.pan.isNullOrEmpty())

        if (card != null) {
            layout.cardIcon.setImageResource(card.iconRes)
            layout.cardNumberLabel.text = card.pan
        } else {
            // Reached only when a pass value exists without a card, so the label shows the
            // empty-card string instead of a number.
            layout.cardNumberLabel.text = context.getString(R.string.main_add_card_empty_label)
        }
    }

    private fun setCashBalance(balance: BalanceViewData) {
        val views = binding
        // Must be shown here because setBalance has just hidden it.
        ViewUtils.setVisible(views.balanceLayout.root, true)
        views.balanceLayout.cashValue.text = balance.cashSpan
        views.balanceLayout.passValue.text = balance.passSpan
        ViewUtils.setVisibleOrInvisible(
            views.balanceLayout.passLabel, resources.getBoolean(R.bool.mobile_passes_enable)
        )
    }

    fun setBalance(balance: BalanceViewData) {
        val views = binding
        // Every section is hidden first, so a section from the previous mode does not stay on
        // screen after onlyCardMode changes.
        ViewUtils.setVisible(views.balanceLayout.root, false)
        ViewUtils.setVisible(views.addWalletsLayout.root, false)
        ViewUtils.setVisible(views.cardWalletLayout.root, false)

        when {
            balance.onlyCardMode -> setCardBalance(balance)
            else -> setCashBalance(balance)
        }
    }
}
