/*
 * Shows a list of integer values as selectable labels in a RecyclerView. Each row's text is
 * whatever formatter.map returns for the value, and the row equal to the selected value is drawn
 * activated. A tap passes the row's value, not its position, to the click listener, which is read
 * at click time.
 */
package app.renvidor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BlindVehicleTypeItemBinding
import style.ColorMapper

class VehicleTypeAdapter : RecyclerView.Adapter<VehicleTypeAdapter.NumberViewHolder>() {

    private val formatter = ColorMapper()

    private var onItemClickListener: ((Int)-> Unit)? = null

    private var items = listOf<Int>()

    private var selectedValue: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        return NumberViewHolder(BlindVehicleTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        val value = items[position]
        holder.binding.vehicleTypeLabel.text = formatter.map(value)
        // A row is activated only when a selected value is set and equals the row's value. With a
        // null selection no row is activated; for example, selection 3 over rows 1 and 3 activates
        // only the second.
        holder.binding.vehicleTypeLabel.isActivated = selectedValue?.let { value == it } ?: false
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(value)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClickListener = listener
    }

    fun setItems(items: List<Int>) {
        this.items = items
    }

    fun setSelectedValue(value: Int?) {
        this.selectedValue = value
    }

    class NumberViewHolder(val binding: BlindVehicleTypeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
