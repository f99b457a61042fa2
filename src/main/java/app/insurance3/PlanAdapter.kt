/*
 * RecyclerView adapter that lists plan detail rows with a title, a value text and an info icon.
 * The icon shows only when the item has info text. Its clicks go to PlanItemClickListener with
 * this adapter and the row position, and the host supplies a Listener that can show a dialog from
 * a title and message.
 */
package app.insurance3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.insurance.InsuranceHomeResponse
import com.alsabex.selfcare.id.R

class PlanAdapter(
        var listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items = mutableListOf<InsuranceHomeResponse.DetailsItem>()

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return LayoutInflater.from(parent.context).inflate(R.layout.insurance_my_plan_row, parent, false).run {
      PlanViewHolder(this)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as PlanViewHolder

    viewHolder.title.text = items[position].title
    viewHolder.description.text = items[position].value

    when {
      // info must be non-null. An empty string hides the icon and any other value shows it.
      items[position].info!!.isEmpty() -> viewHolder.icon.visibility = View.GONE
      else -> viewHolder.icon.visibility = View.VISIBLE
    }

    viewHolder.icon.setOnClickListener(PlanItemClickListener(this, position))
  }

  inner class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(R.id.tvTitle)
    val description: TextView = view.findViewById(R.id.tvDesc)
    val icon: ImageView = view.findViewById(R.id.product_icon)

  }

  /**
   * Contract the host implements as listener; both arguments may be null.
   */
  interface Listener {
    fun showInfoDialog(dialogTitle: String?, dialogMessage: String?)
  }
}
