/*
 * Shows each plan detail as one row, all inflated from layout_plan_info_item and bound through a
 * single binding variable. PlanRenewalAdapter replaces plans for each plan row it binds and then
 * notifies this adapter.
 */
package app.velrivel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.card.ExpandableCard
import app.ui.DataBindingViewHolder
import com.alsabex.selfcare.id.R

class PlanInfoAdapter(var plans: List<ExpandableCard.Action.Details>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 2 is the generated id of the item's binding variable
        (holder as DataBindingViewHolder).binding.setVariable(2, plans[position])
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DataBindingViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.layout_plan_info_item,
                parent,
                false
            )
        )
    }
}
