/*
 * Shows each RewardsItem as a radio button row and keeps at most one row checked. A tap records
 * that row's position, rebinds every row so the old choice unchecks, then passes the item's id and
 * title to the callback given at construction.
 */
package options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import promotions.RewardsItem

class OptionAdapter(private val optionsList: List<RewardsItem>,
                    private val callBack: (String, String) -> Unit) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /**
     * Position of the checked row; -1 means no row matches, so nothing is checked.
     */
    @JvmField var selectedPosition = -1

    override fun getItemCount(): Int {
        return optionsList.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val radioButton = holder.itemView.findViewById<RadioButton>(R.id.radio_selection)
        val data = optionsList[position]
        radioButton.text = data.title
        radioButton.isChecked = selectedPosition == holder.adapterPosition
        radioButton.setOnClickListener {
            selectedPosition = holder.adapterPosition
            // Redraws all rows so the previously checked button clears; a null id or title reaches
            // the callback as an empty string.
            notifyDataSetChanged()
            holder.callBack(data.id ?: "", data.title ?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.termination_revoke_row, parent, false)
        return OptionViewHolder(layout, callBack)
    }

    // Viewholder class
    inner class OptionViewHolder(view: View,
                                 @JvmField val callBack: (String, String) -> Unit) : RecyclerView.ViewHolder(view)
}
