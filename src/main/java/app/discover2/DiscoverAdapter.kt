/*
 * Binds DiscoverEventItem entries into basic-size child holders that show a date, a title, a like
 * checkbox and an optional image. Clicks go to ActionClickListener. Like toggles go to
 * LikeCheckedListener, which reads items and viewModel from this adapter and reports through
 * callback. checkEmptyState tells the landing listener whether the list is empty. The inherited
 * refresh redraws every row after items change.
 */
package app.discover2

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.DiscoverEventItem
import app.glide.ImageRequestBuilder
import app.prefs.AppConfig
import app.ui.carousel.CardEventListener
import com.alsabex.selfcare.discover.common.NetflixChildViewHolder
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.TopCropImageView
import images.ImageLoader
import org.koin.java.KoinJavaComponent

class DiscoverAdapter(
        val callback: CardEventListener,
        val landingListener: DiscoverLandingAdapter.LoadingStateListener?
) : BaseDiscoverAdapter<RecyclerView.ViewHolder>() {

    /**
     * Koin resolves AppConfig lazily, on the first access to value. LikeCheckedListener reads it
     * to decide whether interaction is disabled.
     */
    val viewModel: Lazy<AppConfig> = KoinJavaComponent.inject(AppConfig::class.java)
    var items: MutableList<DiscoverEventItem> = arrayListOf()

    override fun checkEmptyState() {
        landingListener?.onLoadingStateChanged(itemCount == 0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every row returns the same view type, so any recycled holder can be reused for any position.
     */
    override fun getItemViewType(position: Int): Int {
        return NetflixChildViewHolder.Size.BASIC.hashCode()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder builds only this holder type. Any other holder
        // type would throw ClassCastException here.
        holder as NetflixChildViewHolder

        val item = items[position]

        val imageView = holder.itemView.findViewById<TopCropImageView>(R.id.ncl_group_item_mini_action_layout_image)

        val subtitle = holder.itemView.findViewById<TextView>(R.id.ncl_group_item_mini_action_layout_subtitle)

        val likeContainer = holder.itemView.findViewById<FrameLayout>(R.id.ncl_group_item_mini_action_layout_like_button_container)

        val likeButton = holder.itemView.findViewById<CheckBox>(R.id.ncl_group_item_mini_action_layout_like_button)

        val bottomText = holder.itemView.findViewById<TextView>(R.id.ncl_group_item_mini_action_layout_card_bottom_text)

        subtitle.text = item.date
        bottomText.text = item.title
        likeContainer.visibility = View.VISIBLE
        likeButton.isChecked = item.isLiked
        val imageUrl = item.imageUrl
        // With no URL, no request is made and the recycled image is cleared.
        if (imageUrl != null) {
            // The builder is cast to ImageRequestBuilder to reach into(). If asDrawable returned
            // another type, the cast would throw.
            ImageLoader.with(imageView).asDrawable().let {
                it.load(imageUrl)
                (it as ImageRequestBuilder<*>).into(imageView)
            }
        } else {
            imageView.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener(ActionClickListener(holder, this, 0))
        // position is fixed at bind time, while LikeCheckedListener looks the item up by
        // holder.adapterPosition when it fires.
        likeButton.setOnCheckedChangeListener(LikeCheckedListener(this, holder, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NetflixChildViewHolder(parent, NetflixChildViewHolder.Size.BASIC)
    }
}
