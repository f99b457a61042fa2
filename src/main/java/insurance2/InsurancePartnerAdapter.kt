/*
 * Shows a list of insurance partners, each as a title and a description, with a click listener on
 * its action text. Every row returns the same layout id from getItemViewType, and
 * onCreateViewHolder uses that id as the layout to inflate. The list is kept as passed in, and
 * this adapter never calls notify.
 */
package insurance2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.InsuranceDeviceBaseBinding
import app.clicks.ActionClickListener
import com.alsabex.selfcare.id.R
import insurance.InsurancePoliciesAndPartnersModel
import app.profile.ProfileViewModel

class InsurancePartnerAdapter(context: Context, list: List<InsurancePoliciesAndPartnersModel.InsuranceData.Partner?>,
                              clickHandler: ProfileViewModel?):
        RecyclerView.Adapter<InsurancePartnerAdapter.PartnerViewHolder>() {
    private val partners = list
    private val context = context
    private val clickHandler = clickHandler

    override fun getItemCount(): Int {
        return partners.size
    }

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        val partner = partners[position]

        // A null entry passes null to both setText calls and to the click listener.
        holder.binding.titleText.setText(partner?.title)
        holder.binding.descriptionText.setText(partner?.substitle)
        // A new listener is made on every bind, replacing the one left on a recycled view; the
        // handler may be null.
        holder.binding.actionText.setOnClickListener(ActionClickListener(partner, clickHandler, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        val binder = DataBindingUtil.inflate<InsuranceDeviceBaseBinding>(LayoutInflater.from(context),
                viewType, parent, false)
        return PartnerViewHolder(binder)
    }

    /**
     * The view type is a layout resource id, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.layout_insurance_partner
    }

    class PartnerViewHolder(binding: InsuranceDeviceBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the inflated binding so onBindViewHolder can reach the row's views without
         * lookups.
         */
        val binding = binding

        companion object {
            const val viewType = 0
        }
    }
}
