/*
 * Shows a list of country and rate pairs in a RecyclerView, one row per RoamingCarrier.
 * onCreateViewHolder inflates the row layout and caches its two TextViews in RateViewHolder, and
 * onBindViewHolder copies the item at the given position into them.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

class RoamingRatesAdapter(
    private val items: MutableList<RoamingCarrier>
) : RecyclerView.Adapter<RoamingRatesAdapter.RateViewHolder>() {

    data class RoamingCarrier(val country: CharSequence, val rate: CharSequence)
    
    inner class RateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countryView = view.findViewById<TextView>(R.id.country)
        val rateView = view.findViewById<TextView>(R.id.rate)
    }

    /**
     * The adapter keeps the caller's list by reference, so later changes to it show up only after
     * the adapter is notified.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RateViewHolder, position: Int) {
        val item = items[position]
        holder.countryView.text = item.country
        holder.rateView.text = item.rate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateViewHolder {
        return RateViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cc_offline_roaming_top_countries_list_item,
                parent,
                false
            )
        )
    }
}
