/*
 * Lists add-on tiles under one header row: position 0 is the header and each later position shows
 * the add-on one index before it. View types are layout resource ids, so onCreateViewHolder
 * inflates whatever layout getItemViewType returned and picks the holder by the class of the
 * resulting binding. A tap on a row's selection button goes to a TileToggleClickListener that
 * holds this adapter and the add-on index.
 */
package app.velrivel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutHeaderBinding
import app.tile2.CheckboxTile
import app.binding.LayoutAddOnListItemBinding
import com.alsabex.selfcare.id.R

class AddOnAdapter(@JvmField var headerTitle: String?, @JvmField val viewModel: PlanRenewalViewModel, @JvmField var addOns: List<CheckboxTile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The extra item is the header, so an empty add-on list still shows a header row.
        return addOns.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddOnHeaderViewHolder) {
            holder.binding.label.setText(headerTitle)
        } else if (holder is AddOnViewHolder) {
            // For example position 3 shows addOns[2].
            val addOnPosition = position - 1
            val addOnSelectionButton = holder.binding.root.findViewById<ImageView>(R.id.add_on_selection_button)
            addOns[addOnPosition].data?.let { data ->
                val isChecked = data.checkbox?.isChecked()
                // When the checkbox or its state is null, the button's background is left
                // unchanged.
                isChecked?.let {
                    if(it){
                        addOnSelectionButton.setBackgroundResource(R.drawable.ic_plan_checked)
                    } else {
                        addOnSelectionButton.setBackgroundResource(R.drawable.ic_plan_un_checked)
                    }
                }
                // The listener is attached only when the tile has data.
                addOnSelectionButton.setOnClickListener(TileToggleClickListener(this, addOnPosition))
            }
            val addOn = addOns[addOnPosition]
            holder.binding.tileText.text = addOn.data?.subtitle
            holder.binding.amountText.text = addOn.data?.checkbox?.text
            holder.binding.infoText.text = addOn.data?.description
            holder.binding.amountLabel.text = addOn.data?.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return if (binding is LayoutHeaderBinding) {
            AddOnHeaderViewHolder(binding)
        } else {
            // Any binding that is not a header binding is cast to the add-on item binding.
            AddOnViewHolder(binding as LayoutAddOnListItemBinding)
        }
    }

    inner class AddOnHeaderViewHolder(val binding: LayoutHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AddOnViewHolder(val binding: LayoutAddOnListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) R.layout.layout_header else R.layout.layout_add_on_list_item
    }

    /** Shows a new section: its header title and its add-on tiles. */
    fun updateList(section: Pair<String, List<CheckboxTile>>) {
        headerTitle = section.first
        addOns = section.second
    }
}
