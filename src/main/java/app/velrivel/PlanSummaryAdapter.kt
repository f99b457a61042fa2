/*
 * Shows a header row followed by one image banner per horizontal tile. Position 0 is the header
 * and positions from 1 map to items at position minus one. Each view type is a layout id, and
 * onCreateViewHolder picks the holder from the inflated binding class.
 */
package app.velrivel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import app.tile2.TileHorizontalComponent
import app.binding.LayoutHeaderBinding
import app.binding.LayoutPlanSummaryBannerBinding
import app.glide.ImageRequestManager

class PlanSummaryAdapter(var headerTitle: String, var items: List<TileHorizontalComponent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty items list still shows a header.
        return items.size + 1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                with(holder.binding) {
                    label.text = headerTitle

                }
            }
            is BannerViewHolder -> {
                // The header takes position 0, so banner rows index items one position back;
                // position 3 shows items[2].
                items[position - 1].let {
                    val imageView = holder.binding.imageView
                    // The image URL is read from the tile's data and may be null.
                    images.ImageLoader.with(imageView).loadString(it.data?.images?.url).into(imageView)
                }

            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // Inflate the layout, initialize the View Holder
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)

        // Any binding that is not a header binding is cast to the banner binding.
        return when (binding) {
            is LayoutHeaderBinding -> HeaderViewHolder(binding)
            else -> BannerViewHolder(binding as LayoutPlanSummaryBannerBinding)
        }


    }


    inner class HeaderViewHolder(val binding: LayoutHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    inner class BannerViewHolder(val binding: LayoutPlanSummaryBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.layout_header
        } else {
            R.layout.layout_plan_summary_banner
        }
    }

    /** Shows a new section: its header title and its tiles. */
    fun updateList(section: Pair<String, List<TileHorizontalComponent>>) {
        // Only the fields change; rows already bound keep their content until they are bound
        // again.
        headerTitle = section.first
        items = section.second
    }
}
