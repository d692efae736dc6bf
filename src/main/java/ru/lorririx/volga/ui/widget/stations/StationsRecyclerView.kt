/*
 * Shows a route's stations as a vertical list in which the stops before and after the selected
 * station can be folded behind toggle rows. The view itself only forwards settings to its adapter,
 * and setStations stores the list, finds the first selected station and rebinds everything. The
 * adapter always keeps the first and last stations and the selected one, and it maps adapter
 * positions to station indices by accounting for the optional toggle rows and the stations hidden
 * behind them. Rows from the selected station onward are drawn enabled, and the rows above it are
 * disabled.
 */
package ru.lorririx.volga.ui.widget.stations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.TextFormatter
import app.common.setVisible
import app.ui.binding.ExpandableStationBtnBinding
import items.Station2
import kotlin.math.max
import ru.datapax.izhevsk.R

class StationsRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
): RecyclerView(context, attrs, defStyle) {
  private val adapter = StationsAdapter()

  init {
    overScrollMode = View.OVER_SCROLL_NEVER

    layoutManager = LinearLayoutManager(context)
    setAdapter(adapter)
  }

  /**
   * These setters change adapter state without notifying it, so the change appears only at the
   * next rebind, such as setStations.
   */
  fun setAllClickEnabled(value: Boolean) {
    adapter.allClickEnabled = value
  }

  fun setCollapsible(value: Boolean) {
    adapter.collapsible = value
  }

  fun setFirstExpanded(value: Boolean) {
    adapter.firstExpanded = value
  }

  fun setOnItemSelectedListener(listener: ((Station2) -> Unit)?) {
    adapter.onItemSelectedListener = listener
  }

  fun setSecondExpanded(value: Boolean) {
    adapter.secondExpanded = value
  }

  /**
   * indexOfFirst gives -1 when nothing is selected; the adapter then folds nothing at the start
   * and places the end toggle at position 1.
   */
  fun setStations(stations: List<Station2>) {
    val selectedIndex = stations.indexOfFirst{ it.isSelected }

    adapter.stations = stations
    adapter.selectedIndex = selectedIndex
    adapter.notifyDataSetChanged()
  }

  class StationsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When false, neither toggle appears and every station is listed.
     */
    var collapsible: Boolean = true
    /**
     * This flag and secondExpanded record whether the leading and the trailing hidden stations are
     * shown; each toggle row flips one of them.
     */
    var firstExpanded: Boolean = false
    var secondExpanded: Boolean = false
    var allClickEnabled: Boolean = false

    var onItemSelectedListener: ((Station2) -> Unit)? = null

    var stations: List<Station2> = emptyList()
    var selectedIndex: Int = -1

    /**
     * Flipping a flag changes both the item count and the position-to-station mapping, so the
     * whole list is rebound.
     */
    private val firstToggleAction = {
      firstExpanded = !firstExpanded
      notifyDataSetChanged()
    }
    private val secondToggleAction = {
      secondExpanded = !secondExpanded
      notifyDataSetChanged()
    }

    /**
     * The start folds only when at least one station lies between the first and the selected one;
     * for example, selectedIndex 2 hides station 1.
     */
    private fun canCollapseStart(): Boolean =
      collapsible && stations.size > 2 && selectedIndex > 1

    /**
     * The end folds when at least one station lies between the selected one and the last; with no
     * selection (-1), every middle station is folded.
     */
    private fun canCollapseEnd(): Boolean =
      collapsible && stations.size > 2 && selectedIndex < (stations.size - 2)

    // Adapter position of the selected station.
    private fun visibleStartCount() =
      if (canCollapseStart()) {
        // Expanded rows are the first station, the toggle, then stations 1 through selectedIndex,
        // giving selectedIndex+1; collapsed rows are the first station, the toggle, then the
        // selected one, giving 2.
        if (firstExpanded) {
          selectedIndex + 1
        } else {
          2
        }
      } else {
        // Without start folding, the selected station sits at its own index, which is -1 when none
        // is selected.
        selectedIndex
      }

    private fun leadingHiddenCount() = selectedIndex - 1

    /**
     * The end toggle sits right after the selected row, or right after the first station when
     * nothing is selected; -1 means there is no end toggle.
     */
    private fun endToggleIndex() =
      if (canCollapseEnd()) {
        val visibleStartCount = visibleStartCount()
        if (visibleStartCount >= 0) {
          visibleStartCount + 1
        } else {
          1
        }
      } else {
        -1
      }

    /**
     * Counts the stations strictly between the selected station (or the first, when none is
     * selected) and the last; for example, 6 stations with selectedIndex 3 give 6-3-2 = 1.
     */
    private fun hiddenEndCount() = stations.size - max(selectedIndex, 0) - 2

    /**
     * Example: 6 stations, selectedIndex 3, both sections collapsed: 6+1-2 = 5, then 5+1-1 = 5
     * rows, namely station 0, the start toggle, station 3, the end toggle and station 5.
     */
    override fun getItemCount(): Int {
      // We always show the first and last station
      var size = stations.size

      if (canCollapseStart()) {
        size += 1
        if (!firstExpanded) {
          size -= leadingHiddenCount()
        }
      }

      if (canCollapseEnd()) {
        size += 1
        if (!secondExpanded) {
          size -= hiddenEndCount()
        }
      }

      return size
    }

    override fun getItemViewType(position: Int): Int {
      // The two toggles never collide: with start folding, visibleStartCount is at least 2, so the
      // end toggle is at position 3 or later.
      return if (canCollapseStart() && position == 1) {
        TYPE_FIRST_TOGGLE
      } else if (position == endToggleIndex()) {
        TYPE_SECOND_TOGGLE
      } else if (position == 0) {
        TYPE_FIRST
      } else {
        // TYPE_LAST is chosen by the mapped station index rather than by position, because folding
        // changes how many rows come before the last station.
        val positionForSize = toStationPosition(position)
        if (positionForSize == stations.size -1) {
          TYPE_LAST
        } else {
          TYPE_NORMAL
        }
      }
    }

    /**
     * Undoes both folds. Past the start toggle it drops that row and, when collapsed, skips the
     * leading hidden stations; at or past the end toggle it drops that row and, when collapsed,
     * skips the trailing ones. In the 6-station example, position 4 gives (4-1)+2 = 5, then 5-1+1
     * = 5, the last station.
     */
    private fun toStationPosition(position: Int): Int {
      var stationPosition = if (canCollapseStart() && position > 0) {
        val shouldTakeIntoAccountHiddenItems = !firstExpanded
        if (shouldTakeIntoAccountHiddenItems) {
          (position - 1) + leadingHiddenCount()
        } else {
          position - 1
        }
      } else {
        position
      }

      val endToggleIndex = endToggleIndex()
      if (endToggleIndex in 0..position) {
        val shouldTakeIntoAccountHiddenItems = !secondExpanded
        stationPosition -= 1
        if (shouldTakeIntoAccountHiddenItems) {
          stationPosition += hiddenEndCount()
        }
      }

      return stationPosition
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (holder) {
        is ExpandViewHolder -> {
          // The start toggle at position 1 always lies before the selected row, so it is drawn
          // disabled; the end toggle follows the selected row and is enabled.
          val isEnabled = position >= visibleStartCount()

          if (getItemViewType(position) == TYPE_FIRST_TOGGLE) {
            holder.bind(isEnabled, leadingHiddenCount(), firstExpanded, firstToggleAction)
          } else {
            holder.bind(isEnabled, hiddenEndCount(), secondExpanded, secondToggleAction)
          }
        }

        is StationViewHolder -> {
          holder.bindStation(stations[toStationPosition(position)], position, visibleStartCount(), allClickEnabled, onItemSelectedListener)
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return when (viewType) {
        TYPE_FIRST -> StationViewHolder(inflater.inflate(R.layout.expandable_stations_start_item, parent, false))
        TYPE_LAST -> StationViewHolder(inflater.inflate(R.layout.expandable_stations_end_item, parent, false))
        TYPE_NORMAL -> StationViewHolder(inflater.inflate(R.layout.expandable_stations_item, parent, false))
        TYPE_FIRST_TOGGLE -> ExpandViewHolder(ExpandableStationBtnBinding.inflate(inflater, parent, false))
        TYPE_SECOND_TOGGLE -> ExpandViewHolder(ExpandableStationBtnBinding.inflate(inflater, parent, false))
        else -> StationViewHolder(inflater.inflate(R.layout.expandable_stations_item, parent, false))
      }
    }

    /**
     * Collapsed, a toggle row shows the hidden count with a plural label and the arrow at 0
     * degrees; expanded, it shows the collapse text, turns the arrow 180 degrees and hides the
     * icon.
     */
    private class ExpandViewHolder(private val binding: ExpandableStationBtnBinding) : RecyclerView.ViewHolder(binding.root) {
      fun bind(isEnabled: Boolean,
               itemCount: Int,
               isExpanded: Boolean,
               clickListener: () -> Unit) {

        val resources = binding.root.context.resources
        if (isExpanded) {
          binding.title.setText(R.string.collapse)
        } else {
          val pluralLabel = resources.getQuantityString(R.plurals.station, itemCount)
          binding.title.text = TextFormatter.format(itemCount.toString(), pluralLabel)
        }

        binding.moreBtn.rotation = if (isExpanded) {
          180f
        } else {
          0f
        }

        // The listener is set on every bind so that a recycled holder runs the action of the row
        // it now shows.
        binding.root.setOnClickListener { clickListener() }
        binding.icon.setVisible(!isExpanded)

        updateEnabledState(isEnabled)
      }

      private fun updateEnabledState(enabled: Boolean) {
        binding.icon.isEnabled = enabled
        binding.line.isEnabled = enabled
      }
    }

    class StationViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
      fun bindStation(station: Station2,
                      listPosition: Int,
                      visibleStartCount: Int,
                      clickAllEnabled: Boolean,
                      onItemSelected: ((Station2) -> Unit)?) {
        // Each lookup is null-safe, so a row layout that lacks one of these ids simply skips that
        // part.
        containerView.findViewById<TextView>(R.id.titleLabel)?.text = station.name
        containerView.findViewById<TextView>(R.id.arrivalLabel)?.text = station.arrival?.label
        containerView.findViewById<TextView>(R.id.arrivalOthersLabel)?.setVisible(station.arrival?.othersLabel != null)
        containerView.findViewById<TextView>(R.id.arrivalOthersLabel)?.text = station.arrival?.othersLabel

        updateLabelsEnabled(listPosition, visibleStartCount)

        // A row is clickable when allClickEnabled is set; otherwise only rows below the selected
        // one are clickable, and only when a listener exists. With visibleStartCount 2, rows 0 to
        // 2 stay disabled.
        containerView.isEnabled = !(!clickAllEnabled && (listPosition <= visibleStartCount || onItemSelected == null))
        containerView.setOnClickListener { v -> onStationClick(onItemSelected, station, v) }
      }

      private fun updateLabelsEnabled(listPosition: Int, visibleStartCount: Int) {
        val isEnabled = listPosition >= visibleStartCount

        containerView.findViewById<View>(R.id.icon)?.isEnabled = isEnabled
        containerView.findViewById<View>(R.id.titleLabel)?.isEnabled = isEnabled
        containerView.findViewById<TextView>(R.id.arrivalLabel)?.isEnabled = isEnabled
        containerView.findViewById<TextView>(R.id.arrivalOthersLabel)?.isEnabled = isEnabled
        containerView.findViewById<View>(R.id.bottomLine)?.isEnabled = isEnabled
        // The top line is enabled only strictly below the selected row, so the segment leading
        // into the selected station stays disabled.
        containerView.findViewById<View>(R.id.topLine)?.isEnabled = isEnabled && listPosition > visibleStartCount
      }

      private fun onStationClick(onItemSelected: ((Station2) -> Unit)?, station: Station2, view: View) {
        onItemSelected?.invoke(station)
      }
    }

    /**
     * The values only need to be distinct; onCreateViewHolder maps each one to a layout, and both
     * toggles use the same binding layout.
     */
    companion object {
      private const val TYPE_NORMAL = 0
      private const val TYPE_LAST = 2
      private const val TYPE_FIRST = 1
      private const val TYPE_FIRST_TOGGLE = 3
      private const val TYPE_SECOND_TOGGLE = 4
    }
  }
}
