/*
 * Wraps a cards list in a raised, card-style frame with an info button. The list itself is the
 * view in the inflated layout with id cardsListView, which must implement CardsListView. Listeners
 * and card data assigned here are forwarded to that view, and the listeners are also kept locally
 * so the getters can return them.
 */
package ru.lorririx.volga.ui.main.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.balance2.CardViewData
import app.ui.binding.MainCardsViewBinding
import cards.CardsListView
import app.common.ViewUtils
import ru.datapax.izhevsk.R

class MainCardsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: MainCardsViewBinding
    private var addCardListener: (() -> Unit)? = null
    private var itemClickListener: ((CardViewData) -> Unit)? = null

    init {
        binding = MainCardsViewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_service_item)
        applyElevation()

        // Reads infoListener when clicked, so it can be assigned after construction.
        binding.infoBtn.setOnClickListener { infoListener?.invoke() }
    }

    var infoListener: (() -> Unit)? = null
    var onAddCardListener: (() -> Unit)?
        get() = addCardListener
        set(value) {
            addCardListener = value; findCardsListView().onAddCardListener = value
        }
    var onItemClickListener: ((CardViewData) -> Unit)?
        get() = itemClickListener
        set(value) {
            itemClickListener = value; findCardsListView().onItemClickListener = value
        }

    /**
     * Looked up on each call; the cast throws if the layout has no such view or the view does not
     * implement CardsListView.
     */
    private fun findCardsListView() = findViewById<View>(R.id.cardsListView) as CardsListView

    private fun applyElevation() {
        // Outline shadow colors exist only from API 28, and that branch also uses a larger 8dp
        // elevation; older versions get 4dp with the default shadow colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            elevation = ViewUtils.dpToPx(8, resources).toFloat()
            outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.black_25)
            outlineSpotShadowColor = ContextCompat.getColor(context, R.color.black_25)
        } else {
            elevation = ViewUtils.dpToPx(4, resources).toFloat()
        }
    }

    fun setCards(cards: List<CardViewData>) {
        // Passes the list straight to the child view, which decides how to show an empty list.
        findCardsListView().setCards(cards)
    }
}
