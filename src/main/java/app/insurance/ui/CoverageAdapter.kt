/*
 * Lists insurance coverages in a RecyclerView, one row per entry showing only its title. The row
 * count follows the size of the list passed in, so a caller that changes that list has to notify
 * the adapter itself. Rows are inflated from one layout and bound by position.
 */
package app.insurance.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import insurance3.InsuranceCoverage
import java.util.ArrayList

class CoverageAdapter(private val context: Context, val items: ArrayList<InsuranceCoverage>):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_insurance_coverage, parent, false)
        return CoverageHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CoverageHolder).run {
            val item = items[position]
            titleView.text = item.title
        }
    }


    class CoverageHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.list_item_insurance_coverage_title)!!

    }
}
