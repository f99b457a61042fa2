/*
 * Shows a horizontal list of banner images. onCreateViewHolder inflates one image row per item,
 * and onBindViewHolder loads that item's background image URL into the row with Glide. On each
 * bind it also attaches a new ItemClickListener built from the adapter, the position and the
 * holder.
 */
package app.recycler

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.banner.BannerCardItem

import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.id.R

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide

/**
 * Shows banner images in the dashboard header; onItemClick receives the tapped BannerCardItem.
 */
class DashboardHeaderAdapter(val onItemClick: (BannerCardItem) -> Unit) : RecyclerView.Adapter<DashboardHeaderAdapter.HeaderViewHolder>() {
    /**
     * Backing list for getItemCount and onBindViewHolder; nothing in this class notifies the
     * RecyclerView when the list is replaced or changed.
     */
    var items = ArrayList<BannerCardItem>()

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.intl_dashboard_header)
    }

    override fun getItemCount(): Int = this.items.size

    public override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val bannerItem = this.items[position]
        // The request uses the application context, so it follows the application's lifetime
        // rather than a screen's; fitCenter scales the image to fit inside the view, and
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        Glide.with(AmApplication.AppAccessors.getAppContext()).load(Uri.parse(bannerItem.backgroundImgUrl)).apply(RequestOptions.fitCenterTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(holder.image)
        // The listener is rebuilt on every bind, so a recycled holder always carries the position
        // it was last bound to.
        holder.image.setOnClickListener(ItemClickListener(this, position, holder))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.intl_dashboard_recycler_header_row, parent, false)
        return HeaderViewHolder(view)
    }
}
