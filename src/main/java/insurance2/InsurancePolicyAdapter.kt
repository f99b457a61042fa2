/*
 * Shows a list of insurance policies, each as a product name and a short state description, with a
 * click listener on the subtitle. All rows share one layout, whose id getItemViewType returns as
 * the view type and onCreateViewHolder inflates. The list is kept as passed in, and this adapter
 * never calls notify.
 */
package insurance2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBindingBase
import app.clicks.DispatchClickListener
import com.alsabex.selfcare.id.R
import insurance.InsurancePoliciesAndPartnersModel
import app.profile.ProfileViewModel

class InsurancePolicyAdapter(context: Context, list: List<InsurancePoliciesAndPartnersModel.InsuranceData.Policy?>,
                             clickHandler: ProfileViewModel?):
        RecyclerView.Adapter<InsurancePolicyAdapter.PolicyViewHolder>() {
    private val policies = list
    private val context = context
    private val clickHandler = clickHandler

    override fun getItemCount(): Int {
        return policies.size
    }

    override fun onBindViewHolder(holder: PolicyViewHolder, position: Int) {
        val policy = policies[position]

        // Product and name are both nullable, so a null policy or product gives null title text.
        holder.binding.titleText.setText(policy?.product?.name)
        holder.binding.subtitleText.setText(policy?.shortStateDescription)
        // Only the subtitle takes taps; the listener gets the policy, the possibly null handler
        // and 5.
        holder.binding.subtitleText.setOnClickListener(DispatchClickListener(policy, clickHandler, 5))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolicyViewHolder {
        val binder = DataBindingUtil.inflate<TwoTextBindingBase>(LayoutInflater.from(context),
                viewType, parent, false)
        return PolicyViewHolder(binder)
    }

    /**
     * Returns a layout id, which onCreateViewHolder receives as viewType and inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.layout_insurance_policy
    }

    class PolicyViewHolder(binding: TwoTextBindingBase) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so onBindViewHolder can set texts and the listener on the row's views.
         */
        val binding = binding

        companion object {
            const val viewType = 0
        }
    }
}
