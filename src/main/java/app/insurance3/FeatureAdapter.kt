/*
 * RecyclerView adapter that shows insurance product features as rows with a title and a remotely
 * loaded icon. Rows are bound by position from the public items list, which callers fill before
 * notifying the adapter.
 */
package app.insurance3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.insurance.InsuranceHomeResponse
import images.ImageLoader
import com.alsabex.selfcare.id.R
import android.view.View

class FeatureAdapter (
        list: List<InsuranceHomeResponse.ProductFeaturesItem>?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<InsuranceHomeResponse.ProductFeaturesItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.insurance_feature_row, parent, false).run {
            FeatureViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FeatureViewHolder

        viewHolder.title.text = items[position].title
        // Reads the entry at index 2 of images, so each item needs a non-null images list of at
        // least three elements with a non-null third entry, or binding throws. The info
        // placeholder shows until the load finishes.
        ImageLoader.with(viewHolder.icon)
                .loadString(items[position].images!![2]!!.url)
                .placeholder(android.R.drawable.ic_menu_info_details)
                .into(viewHolder.icon)
    }

    inner class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title: TextView = view.findViewById(R.id.tvTitle)
        val icon: ImageView = view.findViewById(R.id.product_icon)


    }
}
