/*
 * Shows a list of schedule hours in a RecyclerView, and each row takes its hour text and minutes
 * text from one ScheduleViewData.Hour.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.map2.ScheduleViewData
import app.ui.binding.ScheduleHourItemBinding

class HourAdapter : RecyclerView.Adapter<HourAdapter.HourViewHolder>() {
	/**
	 * Assigning a new list does not notify the adapter, so callers must call a notify method
	 * afterwards for the rows to refresh.
	 */
	var hours = listOf<ScheduleViewData.Hour>()

	override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
		holder.bindHour(hours[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
			HourViewHolder(ScheduleHourItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

	override fun getItemCount(): Int {
		return hours.size
	}

	class HourViewHolder(private val binding: ScheduleHourItemBinding) : RecyclerView.ViewHolder(binding.root) {

		fun bindHour(hour: ScheduleViewData.Hour) {
			binding.hourLabel.text = hour.hourSpan
			binding.minutesLabel.text = hour.minutesSpan
		}
	}
}
