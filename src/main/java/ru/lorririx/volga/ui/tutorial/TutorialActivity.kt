/*
 * Hosts a horizontally paged tutorial whose content depends on a boolean intent extra: the cards
 * adapter when it is true, the general adapter otherwise. setupRecycler wires up the layout
 * manager, an optional dot indicator, page snapping and a completion callback that moves to the
 * next page or finishes. createArguments builds the extras bundle under the same key that isCards
 * reads.
 */
package ru.lorririx.volga.ui.tutorial

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.binding.TutorialActivityBinding
import app.decoration.DotIndicatorDecoration
import paging.attach
import paging.currentPosition
import ru.datapax.izhevsk.R

class TutorialActivity : AppCompatActivity() {

    //<editor-fold desc="Параметры">
    private val snapHelper = PagerSnapHelper()
    /**
     * This getter builds a new adapter on every access, so callers must read it once and keep that
     * instance.
     */
    private val adapter: TutorialPageAdapter<*>
        get() = if (isCards()) CardsTutorialAdapter() else TutorialAdapter(this)
    private lateinit var binding: TutorialActivityBinding
    //</editor-fold>

    //<editor-fold desc="Инициализация">
    private fun setupRecycler() {
        // The local copy makes sure the callback is set on the very instance attached to the
        // RecyclerView. Reading this.adapter again would configure a fresh, unattached adapter.
        val adapter = this.adapter
        binding.tutorialRecycler.overScrollMode = View.OVER_SCROLL_NEVER
        binding.tutorialRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Dot indicators are added only for the general tutorial. The single-page cards tutorial
        // gets none.
        if (!isCards()) {
            val dotColor = ContextCompat.getColor(this, R.color.white_20)
            val highlightColor = ContextCompat.getColor(this, R.color.mainWhite)
            binding.tutorialRecycler.addItemDecoration(DotIndicatorDecoration(highlightColor, dotColor, 4))
        }
        binding.tutorialRecycler.adapter = adapter
        // Page selection is ignored here. The current page is computed on demand from the snap
        // helper when the callback runs.
        binding.tutorialRecycler.attach(snapHelper, onPageSelected = {})
        // With two pages, a press on page 0 sees 0 < 1 and scrolls to page 1, and a press on page
        // 1 finishes the activity. With the one-page cards adapter, 0 < 0 is false, so the
        // activity finishes at once.
        adapter.completionCallback = {
            var currentItem = currentPosition(snapHelper, binding.tutorialRecycler)
            if (currentItem < adapter.itemCount - 1) {
                ++currentItem
                binding.tutorialRecycler.smoothScrollToPosition(currentItem)
            } else {
                finish()
            }
        }
        binding.closeBtn.setOnClickListener { finish() }
    }

    /**
     * Returns false when the extra is missing, which selects the general tutorial.
     */
    private fun isCards() = intent.getBooleanExtra("extra_is_cards", false)
    //</editor-fold>

    //<editor-fold desc="Жизненный цикл">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupRecycler runs, because that method reads it
        // throughout.
        binding = TutorialActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecycler()
    }
    //</editor-fold>

    //<editor-fold desc="Вспомогательные">
    abstract class TutorialPageAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
        /**
         * Set by TutorialActivity, and invoked by the pages' next buttons to advance the tutorial
         * or close it.
         */
        var completionCallback: (() -> Unit)? = null
    }
    //</editor-fold>

    companion object {
        /**
         * The key must match the one isCards reads, or the activity falls back to the general
         * tutorial.
         */
        fun createArguments(isCards: Boolean): Bundle {
            val arguments = Bundle()
            arguments.putBoolean("extra_is_cards", isCards)
            return arguments
        }
    }
}
