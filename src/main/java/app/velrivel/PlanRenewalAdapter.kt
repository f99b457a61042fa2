/*
 * Lists renewal plan tiles under one header row, where position 0 is the header and position n
 * shows plans[n - 1]. Each plan row holds its own nested RecyclerView of plan details.
 * onCreateViewHolder gives it a vertical LinearLayoutManager and an empty PlanInfoAdapter, and
 * onBindViewHolder fills that adapter with the plan's details. The row's detail text toggles the
 * nested list through a HeroClickListener, and its selection button reports the plan index to a
 * TileSelectClickListener that holds this adapter.
 */
package app.velrivel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutHeaderBinding
import app.card.ExpandableCard
import app.tile2.ImageRadioExpandableTile
import app.binding.LayoutRenewalPlanBinding
import com.alsabex.selfcare.id.R
import images.ImageLoader
import collections.CollectionUtils
import widget.click.HeroClickListener

class PlanRenewalAdapter(@JvmField var headerTitle: String?, @JvmField val viewModel: PlanRenewalViewModel, @JvmField var plans: List<ImageRadioExpandableTile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return plans.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header position gives -1 here, a value used only in the plan branch.
        val planPosition = position - 1
        if (holder is PlanViewHolder) {
            val plan = plans[planPosition]
            ImageLoader.with(holder.binding.bannerImage).loadString(plan.data?.images?.url).into(holder.binding.bannerImage)
            val root = holder.binding.root
            val toggleTextView = root.findViewById<TextView>(R.id.plan_details)
            val planDetailsList = root.findViewById<RecyclerView>(R.id.plan_details_list)
            val adapter = planDetailsList.adapter

            // Only a PlanInfoAdapter installed in onCreateViewHolder is refilled, and it gets a
            // copy of the details list.
            if (adapter != null) {
                if (adapter is PlanInfoAdapter) {
                    val actionDetails = plan.data?.cardAction?.expanded?.details
                    // When the plan has no expanded details, the nested adapter keeps its current
                    // list, which for a reused row is the details of the plan bound there before.
                    actionDetails?.let {
                        adapter.plans = CollectionUtils.copyList(it)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            toggleTextView.text = plan.data?.cardAction?.collapsed?.bottomText
            toggleTextView.setOnClickListener(HeroClickListener(planDetailsList, toggleTextView, plan, 1))

            val planSelectionButton = root.findViewById<ImageView>(R.id.plan_selection_button)
            val isChecked = plan.data?.radio?.isChecked()
            // A null radio state leaves the button background unchanged.
            if(isChecked != null) {
                if(isChecked){
                    planSelectionButton.setBackgroundResource(R.drawable.ic_plan_checked)
                } else {
                    planSelectionButton.setBackgroundResource(R.drawable.ic_plan_un_checked)
                }
            }
            planSelectionButton.setOnClickListener(TileSelectClickListener(this, planPosition))
        } else if (holder is PlanHeaderViewHolder) {
            holder.binding.label.setText(headerTitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        // The nested list is set up once for each created plan row rather than on every bind, so
        // binds only swap its data.
        if (viewType == R.layout.layout_renewal_plan) {

            val planRoot = binding.root

            val planDetailList = planRoot.findViewById<RecyclerView>(R.id.plan_details_list)

            val actionList = mutableListOf<ExpandableCard.Action.Details>()

            val adapter = PlanInfoAdapter(actionList)

            val linearLayoutManager = LinearLayoutManager(planRoot.context, LinearLayoutManager.VERTICAL, false)

            planDetailList.layoutManager = linearLayoutManager
            planDetailList.adapter = adapter
        }
        return if (binding is LayoutHeaderBinding) {
            PlanHeaderViewHolder(binding)
        } else {
            // Any binding that is not a header binding is cast to the renewal plan binding.
            PlanViewHolder(binding as LayoutRenewalPlanBinding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) R.layout.layout_header else R.layout.layout_renewal_plan
    }

    inner class PlanViewHolder(val binding: LayoutRenewalPlanBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PlanHeaderViewHolder(val binding: LayoutHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows a new section: its header title and its plan tiles. */
    fun updateList(section: Pair<String, List<ImageRadioExpandableTile>>) {
        headerTitle = section.first
        plans = section.second
    }
}
