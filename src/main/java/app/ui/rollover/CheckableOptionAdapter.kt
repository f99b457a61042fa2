/*
 * Shows each string of options as a checkbox row whose checked state comes from checkedPositions.
 * Each row's state is restored on every bind, so recycled rows show their own position's state.
 * Each bind also gives the row a fresh listener tied to its position.
 */
package app.ui.rollover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.google.android.material.checkbox.MaterialCheckBox

class CheckableOptionAdapter(
    @JvmField val options: List<String>,
    @JvmField var checkedStates: MutableLiveData<Boolean>,
    @JvmField var labelStates: MutableLiveData<String>
) : RecyclerView.Adapter<CheckableOptionAdapter.OptionViewHolder>() {

    @JvmField var selectedPosition = 0

    /** The positions checked now, kept up by the change listener and restored on each bind. */
    @JvmField val checkedPositions = HashSet<Int>()

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        (holder.itemView as MaterialCheckBox).apply {
            text = options[position]
            // Detaching the old listener first stops the state restore on the next line from
            // firing a recycled row's listener for its previous position.
            setOnCheckedChangeListener(null)
            isChecked = position in checkedPositions
            setOnCheckedChangeListener(RolloverCheckChangeListener(this@CheckableOptionAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_circles_infinite_type_12, parent, false)
        return OptionViewHolder(view)
    }

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
