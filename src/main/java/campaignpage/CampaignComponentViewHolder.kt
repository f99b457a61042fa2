/*
 * Base holder for campaign rows; each subclass fills its view from one nullable components item.
 */
package campaignpage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.campaign.CampaignResponse.ComponentsItem

abstract class CampaignComponentViewHolder<T : ComponentsItem>(view: View): RecyclerView.ViewHolder(view) {
    abstract fun bind(t: T?)
}
