/*
 * Shows a schedule's hours in a RecyclerView, one row per ScheduleViewData.Hour, with the hour
 * span beside its minutes span. Binding and the row count both read items directly, so rows follow
 * whichever list is currently assigned.
 */
package schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.map2.ScheduleViewData
import app.ui.binding.BlindScheduleHourItemBinding

class HoursAdapter() : RecyclerView.Adapter<HoursAdapter.HoursViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a notify before
     * the RecyclerView redraws.
     */
    var items: List<ScheduleViewData.Hour> = emptyList()

    override fun onBindViewHolder(holder: HoursViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoursViewHolder {
        // The layout is inflated with attachToParent false because RecyclerView attaches each row
        // itself.
        return HoursViewHolder(BlindScheduleHourItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class HoursViewHolder(private val binding: BlindScheduleHourItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ScheduleViewData.Hour) {
            binding.hourLabel.text = item.hourSpan
            binding.minutesLabel.text = item.minutesSpan
        }
    }
}
