/*
 * Binds DiscoverEventItem entries into event cards that show a category, a like count, a title, a
 * date, a price and an image, plus invite, like and open actions. Each bind creates a fresh
 * Ref.IntRef holding the item's like count. The details views and EventLikeListener share that
 * box, so the listener can change the shown count at once and later copy it back to item.likes.
 * Row clicks go to DeeplinkClickListener and the invite button goes to EventCardClickListener, and
 * both receive this adapter and the position. checkEmptyState reports an empty list to the landing
 * listener.
 */
package app.discover2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.discover.feed.DataScreenAdapters
import app.events.DiscoverEventItem
import app.glide.ImageRequestBuilder
import app.home2.EventDetailsLayoutHolder
import app.prefs.AppConfig
import app.ui.carousel.CardEventListener
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter
import com.alsabex.selfcare.id.R
import images.ImageLoader
import kotlin.jvm.internal.Ref
import org.koin.java.KoinJavaComponent
import com.bumptech.glide.request.RequestOptions

class EventAdapter(
        val callback: CardEventListener,
        val landingListener: DiscoverLandingAdapter.LoadingStateListener?
) : BaseDiscoverAdapter<RecyclerView.ViewHolder>() {

    /**
     * EventLikeListener reads this through viewModel.value to block like changes while interaction
     * is disabled.
     */
    val viewModel: Lazy<AppConfig> = KoinJavaComponent.inject(AppConfig::class.java)
    var items: MutableList<DiscoverEventItem> = arrayListOf()

    override fun checkEmptyState() {
        landingListener?.onLoadingStateChanged(itemCount == 0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as EventViewHolder

        val item = items[position]
        val imageUrl = item.imageUrl
        val deeplink = item.deeplink
        // A mutable box, so the listener can still change the count after bind returns. A new box
        // is made on each bind, not once per item.
        val likeCount = Ref.IntRef()

        with(holder.details) {
            // detailsView is set to GONE on every bind, so the location written to it below does
            // not show on this card.
            detailsView.visibility = View.GONE
            tagView.visibility = View.VISIBLE
            tagView.text = item.category
            likeCount.element = item.likes
            // Writes the count into likesContainer and likesCount. EventLikeListener calls the
            // same helper with the updated count.
            DataScreenAdapters.updateLikes(likeCount.element, likesContainer, likesCount)
            titleView.text = item.title
            subtitleView.text = item.date
            detailsView.text = item.location
        }

        holder.image.let {
            // The placeholder options apply only when a URL exists. A null URL skips loading and
            // clears the recycled image.
            val options = RequestOptions().placeholder(R.drawable.ic_event_placeholder)
            if (imageUrl != null) {
                val requests = ImageLoader.with(it)
                requests.replaceOptions(options)
                val request = requests.asDrawable()
                request.load(imageUrl)
                (request as ImageRequestBuilder<*>).into(it)
            } else {
                it.setImageDrawable(null)
            }
        }

        holder.root.setOnClickListener(DeeplinkClickListener(this, deeplink, item, position))

        holder.inviteContainer.visibility = View.VISIBLE
        holder.inviteButton.setOnClickListener(EventCardClickListener(holder, item, imageUrl, this, position))

        holder.likeContainer.visibility = View.VISIBLE
        // The old listener is removed before isChecked is set. This way, restoring the recycled
        // state fires neither the previous row's listener nor the new one, which is attached only
        // afterwards.
        holder.likeButton.setOnCheckedChangeListener(null)
        holder.likeButton.isChecked = item.isLiked
        // The listener shares likeCount with the details views, so its immediate step updates the
        // shown count without a rebind.
        holder.likeButton.setOnCheckedChangeListener(EventLikeListener(this, likeCount, holder, item, position))
        holder.contentDescription.text = item.descriptionContent
        // An empty price hides the action text. A non-empty price makes it visible again.
        if (item.price.isNotEmpty()) {
            holder.actionDescription.visibility = View.VISIBLE
            holder.actionDescription.text = item.price
        } else {
            holder.actionDescription.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The same layout id is returned as the view type in getItemViewType, so all rows share
        // one view type.
        return EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ncl_event_discovermore_mini_layout, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.ncl_event_discovermore_mini_layout
    }

    /**
     * Looks up each child view once, when the holder is created, so every bind reuses them.
     * details wraps the details sub-layout in EventDetailsLayoutHolder, which supplies the tag,
     * title, subtitle, details and like views.
     */
    class EventViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        val root = root
        val image: ImageView = root.findViewById(R.id.ncl_event_discovermore_layout_mini_image)
        val details = EventDetailsLayoutHolder(root.findViewById<View>(R.id.ncl_event_discovermore_layout_mini_details))
        val inviteContainer: View = root.findViewById(R.id.ncl_event_discovermore_layout_mini_invite_button_container)
        val inviteButton: ImageView = root.findViewById(R.id.ncl_event_discovermore_layout_mini_invite_button)
        val likeContainer: View = root.findViewById(R.id.ncl_event_discovermore_layout_mini_like_button_container)
        val likeButton: AppCompatCheckBox = root.findViewById(R.id.ncl_event_discovermore_layout_mini_like_button)
        val contentDescription : TextView = root.findViewById(R.id.ncl_event_discovermore_layout_mini_content_description)
        val actionDescription : TextView = root.findViewById(R.id.ncl_event_discovermore_layout_mini_action_description)
    }
}
