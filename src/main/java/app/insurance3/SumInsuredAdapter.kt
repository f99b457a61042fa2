/*
 * RecyclerView adapter for sum-insured rows. Each row binds a title, an optional description and a
 * value from the DetailsItem at the bound position. Callers fill items and notify the adapter.
 */
package app.insurance3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.insurance.InsuranceHomeResponse
import com.alsabex.selfcare.id.R
import android.view.View

class SumInsuredAdapter (
        list: List<InsuranceHomeResponse.DetailsItem>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<InsuranceHomeResponse.DetailsItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.insurance_sum_insured_row, parent, false).run {
            SumInsuredViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SumInsuredViewHolder

        viewHolder.title.text = items[position].title
        // A null description leaves the description view untouched. A non-null one is set, and the
        // view is hidden when the string is empty, so an empty description takes no space in the
        // row.
        items[position].description?.let {
            viewHolder.description.text = it
            viewHolder.description. visibility = when {
                it.isEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        viewHolder.value.text = items[position].value
    }

    inner class SumInsuredViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title: TextView = view.findViewById(R.id.tvTitle)
        val description: TextView = view.findViewById(R.id.tvDesc)
        val value: TextView = view.findViewById(R.id.tvValue)

    }
}
