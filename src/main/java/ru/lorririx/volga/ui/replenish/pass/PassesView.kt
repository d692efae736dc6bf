/*
 * Shows the customer's passes in rides, days, school and social sections, and hides each section
 * whose list is empty. An empty label appears when no group has any pass. The view starts hidden,
 * and the first bindPasses call makes it visible. The rides and days groups use two recycler
 * adapters, which take a list or grid layout from a boolean resource. School and social passes go
 * to their own child views. Property setters pass one click listener to all four parts and one
 * highlight flag to the two adapters.
 */
package ru.lorririx.volga.ui.replenish.pass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.dp
import app.common.setVisible
import app.decoration.EdgeSpacingDecoration
import app.decoration.GridSpacingDecoration
import pass.Pass
import app.ui.binding.PassesViewBinding
import replenish.PassAdapter
import ru.datapax.izhevsk.R

class PassesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: PassesViewBinding

    private val ridesAdapter = PassAdapter(R.layout.replenish_pass_item)
    private val daysAdapter = PassAdapter(R.layout.replenish_pass_item)
    /**
     * The setter gives the same callback to both child pass views and both adapters, so the caller
     * sets it in one place, and an assigned null also goes to all four.
     */
    var onPassClickListener: ((Pass) -> Unit)? = null
        set(value) {
            field = value
            binding.schoolPassView.setPassClickListener(value)
            binding.socialPassView.setPassClickListener(value)
            ridesAdapter.setOnPassClickListener(value)
            daysAdapter.setOnPassClickListener(value)
        }

    /**
     * The initializer writes the backing field without running the setter, so the adapters keep
     * their own default until the first assignment. Only the rides and days adapters receive this
     * flag.
     */
    var showTransportIcon: Boolean = true
        set(value) {
            field = value
            ridesAdapter.setHighlighted(value)
            daysAdapter.setHighlighted(value)
        }

    /**
     * Returns true when any value list is non-empty. It is false for an empty map or for a map of
     * only empty lists. Every key counts, including keys other than the four shown sections.
     */
    private fun Map<Pass.PassGroupKey, List<Pass>>.hasPasses(): Boolean = values.map { it.isNotEmpty() }.any { it }

    init {
        binding = PassesViewBinding.inflate(LayoutInflater.from(context), this)
        // The 16 dp value is used for the left, right and bottom padding, and the top padding is
        // zero.
        val verticalPadding = dp(16, resources)
        setPadding(verticalPadding, 0, verticalPadding, verticalPadding)
        orientation = VERTICAL
        // Stays hidden until bindPasses makes it visible.
        setVisible(false)
        setupRecyclers()
    }

    private fun setupRecyclers() {
        binding.ridesPassRecycler.adapter = ridesAdapter
        binding.daysPassRecycler.adapter = daysAdapter

        // Full-text mode lists passes in one column, otherwise they form a four-column grid
        if (resources.getBoolean(R.bool.passes_full_text)) {
            binding.ridesPassRecycler.layoutManager = LinearLayoutManager(context)
            binding.daysPassRecycler.layoutManager = LinearLayoutManager(context)

            val spacingPx = dp(6, resources)
            binding.daysPassRecycler.addItemDecoration(EdgeSpacingDecoration(innerSpacing = spacingPx))
            binding.ridesPassRecycler.addItemDecoration(EdgeSpacingDecoration(innerSpacing = spacingPx))
        } else {
            // The column count 4 appears both here and in spanCount below, so change both together
            // or the grid spacing will be computed for the wrong number of columns.
            binding.ridesPassRecycler.layoutManager = GridLayoutManager(context, 4)
            binding.daysPassRecycler.layoutManager = GridLayoutManager(context, 4)

            val spanCount = 4
            val spacingPx = dp(8, resources)
            binding.daysPassRecycler.addItemDecoration(GridSpacingDecoration(spanCount, spacingPx))
            binding.ridesPassRecycler.addItemDecoration(GridSpacingDecoration(spanCount, spacingPx))
        }
    }

    fun bindPasses(passes: Map<Pass.PassGroupKey, List<Pass>>) {
        // A missing key counts as an empty list. For example, {RIDES: [a], DAYS: []} shows the
        // rides label and recycler, and hides days, school, social and the empty label.
        setVisible(true)
        val ridesList = passes[Pass.PassGroupKey.RIDES] ?: emptyList()
        val daysList = passes[Pass.PassGroupKey.DAYS] ?: emptyList()
        val schoolList = passes[Pass.PassGroupKey.SCHOOL] ?: emptyList()
        val socialList = passes[Pass.PassGroupKey.SOCIAL] ?: emptyList()
        binding.ridesWarningLabel.setVisible(ridesList.isNotEmpty())
        binding.ridesPassRecycler.setVisible(ridesList.isNotEmpty())
        binding.daysWarningLabel.setVisible(daysList.isNotEmpty())
        binding.daysPassRecycler.setVisible(daysList.isNotEmpty())
        binding.schoolPassView.setVisible(schoolList.isNotEmpty())
        binding.socialPassView.setVisible(socialList.isNotEmpty())
        ridesAdapter.setPasses(ridesList)
        daysAdapter.setPasses(daysList)
        binding.schoolPassView.setData(schoolList)
        binding.socialPassView.setData(socialList)
        binding.emptyLabel.setVisible(!passes.hasPasses())
    }

    companion object

}
