/*
 * Holds a nullable list of nullable features; assigning items replaces the list and calls
 * notifyDataSetChanged, and each bind sets the row's title and asks ImageLoader to load the
 * feature's image URL into it. A null list counts as zero rows, and a null feature leaves both the
 * title and the URL null.
 */
package confirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.ProductFeature
import com.alsabex.selfcare.id.R
import images.ImageLoader

/**
 * The product's features on the order confirmation screen, one row each (its image and title);
 * starts empty, and each set of items redraws the list.
 */
class ConfirmationAdapter : RecyclerView.Adapter<ConfirmationAdapter.FeatureViewHolder>() {

    var items: List<ProductFeature?>? = null
        set(value) {
            field = value
            // Full refresh with no diffing: every visible row is rebound even when only one
            // feature changed.
            notifyDataSetChanged()
        }

    /**
     * A null list reports 0, so no row is bound before items are first assigned.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Inflated without attaching, since RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
        FeatureViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sphere_intro_feature, parent, false))

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = items?.get(position)
        holder.description.text = feature?.title
        ImageLoader.with(holder.image)
            .load(feature?.image?.url)
            .into(holder.image)
    }

    /**
     * The two views are looked up once per holder, so binding does not search the row again.
     */
    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.featureImage)
        val description: TextView = view.findViewById(R.id.featureDescription)
    }
}
