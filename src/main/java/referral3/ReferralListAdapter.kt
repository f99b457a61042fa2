/*
 * Binds each ReferralItems entry's title and subtitle into a RecyclerView row, with all rows using
 * one layout.
 */
package referral3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.referral.ReferralItems
import com.alsabex.selfcare.id.R

class ReferralListAdapter(val context: Context, var list : List<ReferralItems>) : RecyclerView.Adapter<ReferralListAdapter.ReferralViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ReferralViewHolder {
        return ReferralViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false))
    }

    /**
     * Returns the layout resource itself as the view type, so onCreateViewHolder can inflate
     * viewType directly; every position shares this one type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.intl_layout_referral_items
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        val data = list[position]
        holder.titleView.text = data.title
        holder.subtitleView.text = data.subtitle
    }

    /**
     * Looks up the two text views once when the row is created, so binding only has to set their
     * text.
     */
    class ReferralViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * The inflated layout must contain a view with the title id.
         */
        val titleView = containerView.findViewById<TextView>(R.id.title)
        val subtitleView = containerView.findViewById<TextView>(R.id.sub_title)
    }
}
