/*
 * Shows a campaign page as a RecyclerView list of components and picks a kind of row from each
 * item's type. getItemViewType maps the type to an integer, onCreateViewHolder turns that integer
 * into a holder with its layout, and onBindViewHolder passes the item to the holder's bind.
 * Replacing the list through updatePages redraws every row.
 */
package campaignpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import images.ImageLoader
import app.campaign.CampaignResponse.ComponentsItem
import app.measurement.fromHtmlText
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltEnums.QuiltComponents

class CampaignPageAdapter(campaignPageComponentsList: List<ComponentsItem?>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var components: List<ComponentsItem?> = listOf()

    init {
        components = campaignPageComponentsList
    }

    override fun getItemCount()= components.size

    /** Shows [pages] in place of the current components; the list is kept, not copied. */
    fun updatePages(pages: List<ComponentsItem?>) {
        components = pages
        notifyDataSetChanged()
    }

    /**
     * These codes must match the branches in onCreateViewHolder: image is 1, description is 2 and
     * HTML text is 3. A null item or any other type gives 0, which becomes an empty row.
     */
    override fun getItemViewType(position: Int): Int {
        return when(components[position]?.type){
            QuiltComponents.IMAGE.components -> {
                1
            }
            QuiltComponents.HTML_TEXT.components -> {
                3
            }
            QuiltComponents.DESCRIPTION.components -> {
                2
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder extends CampaignComponentViewHolder, so this
        // cast holds. Null items are skipped here, and they were already given the empty row type.
        val viewHolderInstance = (holder as CampaignComponentViewHolder<ComponentsItem>)
        components[position]?.let{ response -> viewHolderInstance.bind(response) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
          1 -> {
              ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_image_banner, parent, false))
          }
          // HTML and plain descriptions share one layout and differ only in how the holder sets
          // the text.
          3 -> {
              HtmlDescriptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_desc_text, parent, false))
          }
          2 -> {
              TextDescriptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_desc_text, parent, false))
          }
          else -> {
              // A bare View with no layout, so an unknown component shows nothing.
              EmptyViewHolder(View(parent.context))
          }
        }
    }

    inner class ImageViewHolder(v: View): CampaignComponentViewHolder<ComponentsItem>(v) {
        val imageView = itemView.findViewById<ImageView>(R.id.iv_header)

        override fun bind(t: ComponentsItem?) {
            ImageLoader.with(imageView)
                .load(t?.data?.image)
                .into(imageView)
        }
    }

    inner class HtmlDescriptionViewHolder(v: View): CampaignComponentViewHolder<ComponentsItem>(v) {
        val descriptionView = itemView.findViewById<TextView>(R.id.tv_description)

        override fun bind(t: ComponentsItem?) {
            // The description is parsed as HTML through fromHtmlText; a missing description sets
            // the text to null, which leaves the view empty.
            descriptionView.text = t?.data?.description?.fromHtmlText()
        }
    }

    inner class TextDescriptionViewHolder(v: View): CampaignComponentViewHolder<ComponentsItem>(v) {
        val descriptionView = itemView.findViewById<TextView>(R.id.tv_description)

        override fun bind(t: ComponentsItem?) {
            descriptionView.text = t?.data?.title
        }
    }

    inner class EmptyViewHolder(v: View): CampaignComponentViewHolder<ComponentsItem>(v) {
        override fun bind(t: ComponentsItem?) {
        }
    }
}
