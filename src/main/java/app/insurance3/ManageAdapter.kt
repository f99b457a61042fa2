/*
 * RecyclerView adapter for the manage section of an insurance plan. Each row shows a title and an
 * icon inside a clickable card, and disabled items get an overlay and lose their click handler.
 * Card clicks go through ManageClickListener, which receives this adapter and the row position.
 */
package app.insurance3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.insurance.InsuranceHomeResponse
import images.ImageLoader
import com.alsabex.selfcare.id.R
import android.view.View

class ManageAdapter(
        var onScreenSelected: (InsuranceHomeResponse.DetailsItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items = mutableListOf<InsuranceHomeResponse.DetailsItem>()

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return LayoutInflater.from(parent.context).inflate(R.layout.insurance_my_plan_manage_row, parent, false).run {
      ManageViewHolder(this)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as ManageViewHolder

    viewHolder.title.text = items[position].title
    viewHolder.card.apply {
      setOnClickListener(ManageClickListener(this@ManageAdapter, position))
    }
    // images must be non-null and hold a non-null entry at index 2, otherwise binding throws.
    ImageLoader.with(viewHolder.icon)
        .loadString(items[position].images!![2]!!.url)
        .placeholder(android.R.drawable.ic_menu_info_details)
        .into(viewHolder.icon)

    // enabled must be non-null. Both branches set the overlay visibility because holders are
    // recycled. The disabled branch runs after the listener was attached above, so it is the step
    // that clears it.
    when {
      items[position].enabled!! -> viewHolder.disabledOverlay.visibility = View.GONE
      else -> {
        viewHolder.disabledOverlay.visibility = View.VISIBLE
        viewHolder.card.setOnClickListener(null)
      }
    }
  }

  inner class ManageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: ImageView = view.findViewById(R.id.manage_icon)
    val title: TextView = view.findViewById(R.id.manage_title)
    val card: CardView = view.findViewById(R.id.manage_card)
    val disabledOverlay: LinearLayout = view.findViewById(R.id.disabledUi)

  }
}
