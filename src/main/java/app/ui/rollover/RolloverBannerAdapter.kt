/*
 * Binds rollover banners into header rows, giving each row the banner's title, an optional
 * subtitle, and foreground and background images loaded through the ImageRequestManager that the
 * supplied function returns. The content is replaced by assigning banners. A null list counts as
 * zero rows, and bind returns before touching the views for a null entry.
 */
package app.ui.rollover

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse.Banner
import app.glide.ImageRequestManager
import com.bumptech.glide.request.RequestOptions

class RolloverBannerAdapter constructor(private val imageProvider: () -> ImageRequestManager) :
    RecyclerView.Adapter<RolloverBannerAdapter.BannerViewHolder>() {

    var banners: List<Banner?>? = emptyList()

    override fun getItemCount(): Int {
        return banners?.size ?: 0
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val data = banners?.get(position) ?: return

        // The first banner gets a 50sp subtitle and every later one 24sp. The size is set on each
        // bind because holders are reused across positions.
        if(position == 0) {
            holder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50F)
        } else {
            holder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
        }

        holder.tvTitle.text = data.title
        // A null or empty subtitle hides the view instead of leaving blank space. The else branch
        // must set VISIBLE again because a reused holder may have been hidden.
        if (data.subtitle.isNullOrEmpty()) {
            holder.tvSubtitle.visibility = View.GONE
        } else {
            holder.tvSubtitle.visibility = View.VISIBLE
            holder.tvSubtitle.text = data.subtitle
        }
        // The provider is called once per request. A null from load skips the rest of the chain,
        // so that image view is not set. DiskCacheStrategy.ALL caches both the source image and
        // the fit-center result.
        imageProvider()
            .load(data.foregroundImage)
            ?.apply(RequestOptions.fitCenterTransform().diskCacheStrategy(DiskCacheStrategy.ALL))
            ?.into(holder.ivForeground)
        imageProvider()
            .load(data.backgroundImage)
            ?.apply(RequestOptions.fitCenterTransform().diskCacheStrategy(DiskCacheStrategy.ALL))
            ?.into(holder.ivBackground)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_rollover_header, parent, false)
        )
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBackground: ImageView = itemView.findViewById(R.id.ivBackground)
        val ivForeground: ImageView = itemView.findViewById(R.id.ivForeground)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvSubtitle: TextView = itemView.findViewById(R.id.tvSubtitle)
    }


}
