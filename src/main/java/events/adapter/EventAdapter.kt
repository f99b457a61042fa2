/*
 * Binds event lists in one of two layouts, a curator row or a large event card, chosen once by the
 * constructor's viewType. Event cards load images through ImageLoader and show a like count. The
 * count changes at once on a tap, while the saved state reaches CardEventListener only through the
 * debounced path. selectedPosition is written during binding and read when a like is sent, so its
 * value at click time is whatever the latest event bind stored.
 */
package events.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.discover2.BaseDiscoverAdapter
import app.discover2.ItemClickListener
import app.events.DiscoverEventItem
import app.prefs.AppConfig
import app.ui.DebouncedCheckedChangeListener
import app.ui.carousel.CardEventListener
import com.bumptech.glide.request.RequestOptions
import com.alsabex.selfcare.id.R
import images.ImageLoader
import kotlin.jvm.internal.Ref
import org.koin.java.KoinJavaComponent

class EventAdapter(
    val callback: CardEventListener,
    private val viewType: Int
) : BaseDiscoverAdapter<RecyclerView.ViewHolder>() {

    @JvmField var items: MutableList<DiscoverEventItem> = arrayListOf()

    /**
     * Read on every like tap to decide whether saving is allowed.
     */
    private val viewModel: AppConfig by KoinJavaComponent.inject<AppConfig>(AppConfig::class.java)

    /**
     * Left empty, so this adapter reports no empty state.
     */
    override fun checkEmptyState() {

    }

    /** Shows these events instead of the ones shown. */
    fun replaceList(list: List<DiscoverEventItem>) {
        // toMutableList makes a new list, so later changes to the caller's list are not shown.
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType of 1 gives the curator row; any other value gives the large event card.
        return if (viewType == 1) {
            CuratorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.discover_curator_item_row, parent, false))
        } else {
            EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ncl_event_big_layout, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position returns the same constructor value, so one adapter never mixes the two
        // layouts.
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val ctx: Context = holder.itemView.context
        if (holder is CuratorViewHolder) {
            // The image is sized with a width of Integer.MIN_VALUE and the image view's current
            // height.
            val requestOptions = RequestOptions().placeholder(R.drawable.ic_event_placeholder).override(Integer.MIN_VALUE, holder.image.height) as RequestOptions
            if (item.imageUrl != null) {
                ImageLoader.with(holder.image)
                    .let {
                        it.replaceOptions(requestOptions)
                        it.load(item.imageUrl).into(holder.image)
                    }
            } else {
                // Clearing cancels any load still pending for a recycled view, so an earlier
                // item's image cannot arrive after the placeholder is set.
                ImageLoader.with(holder.image).clear(holder.image)
                holder.image.setImageResource(R.drawable.ic_event_placeholder)
            }
            holder.titleView.text = item.title
            // The last argument is 1 here, while DiscoverChildAdapter passes 0.
            holder.root.setOnClickListener(ItemClickListener(this, item, position,1))
        } else if (holder is EventViewHolder) {
            // This is overwritten on every event-card bind and read later by the like callback.
            selectedPosition = holder.adapterPosition
            // IntRef lets the anonymous listener below change a counter that is local to this
            // bind. The counter starts at item.likes and is never written back to the item.
            val likesCount = Ref.IntRef()
            likesCount.element = item.likes
            showCount(likesCount.element, holder.details.likesContainer, holder.details.likesCount)
            with(holder.details) {
                titleView.text = item.title
                subtitleView.text = item.date
                // An empty location hides the details row instead of leaving a blank line.
                if (item.location.isNotEmpty()) {
                    detailsView.visibility = View.VISIBLE
                    detailsView.text = item.location
                } else {
                    detailsView.visibility = View.GONE
                }

                holder.tagView.text = item.category

                val requestOptions =
                    (RequestOptions().placeholder(R.drawable.ic_event_placeholder) as RequestOptions).override(
                        Integer.MIN_VALUE,
                        holder.groupItemImage.height
                    ) as RequestOptions
                if (item.imageUrl != null) {
                    ImageLoader.with(ctx).let {
                        it.replaceOptions(requestOptions)
                        it.load(item.imageUrl).into(holder.groupItemImage)
                    }
                } else {
                    ImageLoader.with(ctx).clear(holder.groupItemImage)
                    holder.groupItemImage.setImageResource(R.drawable.ic_event_placeholder)
                }
                holder.root.setOnClickListener(EventActionListener(this@EventAdapter,item,position))
                holder.inviteButton.setOnClickListener(InviteClickListener(
                    holder,
                    item,this@EventAdapter,position))
                // The listener from an earlier bind is still attached at this point. Its isPressed
                // checks keep this change made in code from counting as a tap.
                holder.likeButton.isChecked = item.isLiked
                holder.likeButton.setOnCheckedChangeListener(object : DebouncedCheckedChangeListener() {

                    override fun onImmediateChange(buttonView: CompoundButton?, isChecked: Boolean) {
                        // Example: with 3 likes, checking shows 4 and unchecking shows 3 again. At
                        // 0, unchecking leaves 0. Nothing changes while saving is disabled.
                        if (buttonView != null && buttonView.isPressed && !viewModel.isSavingDisabled()) {
                            if (isChecked) {
                                likesCount.element++
                            } else if (likesCount.element > 0) {
                                likesCount.element--
                            }
                            showCount(likesCount.element, holder.details.likesContainer, holder.details.likesCount)
                        }
                    }

                    override fun onDebouncedChange(buttonView: CompoundButton?, isChecked: Boolean) {
                        if (buttonView != null && buttonView.isPressed) {
                            // When saving is disabled, the callback receives false and the box is
                            // forced back to unchecked.
                            val targetSaved = isChecked && !viewModel.isSavingDisabled()
                            callback.onContentClicked(item, targetSaved,selectedPosition,position)
                            buttonView.isChecked = isChecked && !viewModel.isSavingDisabled()
                        }
                    }
                })
            }
        }
    }

    /**
     * A count of 0 or less makes the container INVISIBLE, so it keeps its space and its old text.
     * Null views are skipped.
     */
    fun showCount(count: Int, countContainer: View?, countView: TextView?) {
        if (count > 0) {
            countContainer?.visibility = View.VISIBLE
            countView?.text = count.toString()
        } else {
            countContainer?.visibility = View.INVISIBLE
        }
    }

    /**
     * Views are looked up once per holder rather than on every bind.
     */
    class CuratorViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

        val image = root.findViewById<ImageView>(R.id.discover_curator_item_row_image)
        val titleView = root.findViewById<TextView>(R.id.discover_curator_item_row_title)
    }

    class EventViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val cardView = root.findViewById<CardView>(R.id.ncl_event_big_layout_cardview)
        val groupItemImage = root.findViewById<ImageView>(R.id.ncl_event_big_layout_image)
        val tagView = root.findViewById<TextView>(R.id.ncl_event_big_layout_tag)
        val details = EventDetailsHolder(root.findViewById(R.id.ncl_event_big_layout_details))
        val inviteButton = root.findViewById<ImageButton>(R.id.ncl_event_big_layout_invite_button)
        val likeButton = root.findViewById<AppCompatCheckBox>(R.id.ncl_event_big_layout_like_button_big)
    }

    /**
     * Wraps the details section of an event card. onBindViewHolder uses the title, subtitle,
     * details and likes views, plus the card's own tagView.
     */
    class EventDetailsHolder(view: View) {
        val likesContainer = view.findViewById<View>(R.id.ncl_event_details_layout_likes_container)
        val likesCount = view.findViewById<TextView>(R.id.ncl_event_details_layout_likes_count)
        val likesFriends = view.findViewById<TextView>(R.id.ncl_event_details_layout_likes_friends)
        val tagView = view.findViewById<TextView>(R.id.ncl_event_details_layout_tag)
        val titleView = view.findViewById<TextView>(R.id.ncl_event_details_layout_title)
        val subtitleView = view.findViewById<TextView>(R.id.ncl_event_details_layout_subtitle)
        val detailsView = view.findViewById<TextView>(R.id.ncl_event_details_layout_details)
    }
}
