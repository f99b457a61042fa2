/*
 * Shows each BannerItem as a card whose image comes from the item's background URL and whose taps
 * go to onBannerClick. onCreateViewHolder inflates the card into a BannerViewHolder, and
 * onBindViewHolder casts back to that type, so the two must stay in step.
 */
package app.banner2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import banner.BannerListener
import app.glide.ImageRequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BannerItem
import com.alsabex.selfcare.id.R
import com.bumptech.glide.request.RequestOptions

class BannerAdapter(
    val bannerList: ArrayList<BannerItem>,
    host: BannerListener,
    val glide: ImageRequestManager,
    val onBannerClick: (BannerItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = bannerList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.game_banner_cardview_layout, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if a holder of another type ever reaches this adapter.
        holder as BannerViewHolder
        val item = bannerList[position]
        val imageView = holder.root.findViewById<ImageView>(R.id.game_banner)
        // Set again on every bind so that a recycled card reports its current item, not an earlier
        // one.
        imageView.setOnClickListener { onBannerClick(item) }
        // DiskCacheStrategy.ALL keeps both the source image and the decoded result on disk.
        glide.load(item.backgroundImgUrl)
            .apply(RequestOptions.noTransformation().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(imageView)
    }
}
