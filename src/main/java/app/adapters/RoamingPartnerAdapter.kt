/*
 * Shows a list of country and preferred-carrier pairs, one row per RoamingCarrier, with the rows
 * striped in alternating colours. onCreateViewHolder inflates the row layout, and the view holder
 * looks up the row and its two text views once per row. onBindViewHolder then fills those views
 * from the list entry at the given position.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

class RoamingPartnerAdapter(
        private val carriers: ArrayList<RoamingCarrier>,
        private val context: Context?
) :
        RecyclerView.Adapter<RoamingPartnerAdapter.RoamingPartnerViewHolder>() {

    override fun getItemCount(): Int = carriers.size

    override fun onBindViewHolder(holder: RoamingPartnerViewHolder, position: Int) {
        val roamingCarrier = carriers[position]

        holder.countryView.text = roamingCarrier.country
        holder.carrierView.text = roamingCarrier.carrier

        // Even positions get divider_grey and odd ones get white, so positions 0, 1 and 2 come out
        // grey, white and grey. The context must be non-null here, or every bind throws.
        holder.row.setBackgroundColor(context!!.resources.getColor(if (position % 2 == 0) R.color.divider_grey else R.color.white))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoamingPartnerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cc_offline_roaming_partner_list_item, parent, false)
        return RoamingPartnerViewHolder(itemView)
    }

    data class RoamingCarrier(val country: CharSequence, val carrier: CharSequence)

    inner class RoamingPartnerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val row: LinearLayout = view.findViewById(R.id.llRow)
        val countryView: TextView = view.findViewById(R.id.tvCountry)
        val carrierView: TextView = view.findViewById(R.id.tvPreferredCarrier)
    }
}
