/*
 * Binds DiscoverEventItem entries into group rows that show an image, a date, a title passed
 * through AppUtils.fromHtmlText and a like checkbox. Row clicks go to EventCardItemClickListener.
 * Like toggles go to GroupLikeListener, which removes an unliked item from items and redraws the
 * whole list. This adapter reads no AppConfig, so likes here are not checked against
 * isInteractionDisabled.
 */
package app.discover2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.events.DiscoverEventItem
import app.measurement.AppUtils
import app.ui.carousel.CardEventListener
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter
import com.alsabex.selfcare.id.R
import images.ImageLoader
import com.bumptech.glide.request.RequestOptions

class GroupAdapter(
        val callback: CardEventListener,
        val landingListener: DiscoverLandingAdapter.LoadingStateListener?
) : BaseDiscoverAdapter<RecyclerView.ViewHolder>() {

    var items: MutableList<DiscoverEventItem> = arrayListOf()

    override fun checkEmptyState() {
        landingListener?.onLoadingStateChanged(itemCount == 0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as GroupViewHolder
        val item = items[position]

        // The placeholder options are set before the load. There is no null branch here, so what
        // happens with a null URL depends on loadString.
        holder.image.let {
            val options = RequestOptions().placeholder(R.drawable.ic_event_placeholder)
            val url = item.imageUrl
            val requests = ImageLoader.with(it)
            requests.replaceOptions(options)
            requests.loadString(url).into(holder.image)
        }
        holder.root.setOnClickListener(EventCardItemClickListener(this, item, position))
        holder.subtitle.text = item.date
        holder.bottomText.text = AppUtils.fromHtmlText(item.title)
        // Clearing the old listener first stops the recycled checked state from firing the
        // previous row's GroupLikeListener. That listener acts on any change, with no isPressed
        // check, and on an uncheck it would remove its item.
        holder.likeButton.setOnCheckedChangeListener(null)
        holder.likeButton.isChecked = item.isLiked
        holder.likeButton.setOnCheckedChangeListener(GroupLikeListener(item, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ncl_group_item_mini_action_row, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.ncl_group_item_mini_action_row
    }

    /**
     * Looks up the row's child views once, when the holder is created, so each bind reuses them.
     */
    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root : View = view.findViewById(R.id.ncl_group_item_mini_action_layout_cardview)
        val image : ImageView = view.findViewById(R.id.ncl_group_item_mini_action_layout_image)
        val subtitle : TextView = view.findViewById(R.id.ncl_group_item_mini_action_layout_subtitle)
        val likeButton : AppCompatCheckBox = view.findViewById(R.id.ncl_group_item_mini_action_layout_like_button)
        val bottomText : TextView = view.findViewById(R.id.ncl_group_item_mini_action_layout_card_bottom_text)
    }

}
