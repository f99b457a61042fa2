package app.discover.feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.api.model.account.DataScreenEventModel
import com.alsabex.api.model.account.DataScreenGroupLayout
import com.alsabex.api.model.account.DataScreenModel
import com.alsabex.api.model.account.DataScreenStyle
import com.alsabex.api.model.account.DataScreenType
import images.ImageLoader
import app.prefs.AppConfig
import com.alsabex.selfcare.id.R
import org.koin.java.KoinJavaComponent

/**
 * Helpers shared by the discover event cards: the like counter and the invite share.
 */
object DataScreenAdapters {

    /** The app settings, read for whether the user may like events. */
    @JvmField
    val analytics: Lazy<AppConfig> = KoinJavaComponent.inject(AppConfig::class.java)

    /**
     * Shows the like count in its container, or hides the container when nobody likes the event.
     */
    @JvmStatic
    fun updateLikes(count: Int, container: View, countView: TextView) {
        if (count > 0) {
            countView.text = count.toString()
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Opens the share sheet with an invite made of the non-empty parts given, and the card picture
     * when there is one.
     */
    @JvmStatic
    fun shareInvite(context: Context, title: String?, date: String?, location: String?, extra: String?, imageUri: Uri?) {
        val text = listOf(context.getString(R.string.invite_text), title, date, location, extra)
            .filter { !it.isNullOrEmpty() }
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            if (imageUri != null) {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                type = "text/plain"
            }
        }
        val chooser = Intent.createChooser(intent, title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Row types of the data screen feeds. */
    const val TYPE_GROUP = 0
    const val TYPE_EVENT_BIG = 1
    const val TYPE_EVENT_SMALL = 2
    const val TYPE_PLACEHOLDER = 3

    /**
     * Row type of an entry: a group row, an event card (big for the big and fullscreen styles,
     * small otherwise), or the discover-more placeholder for anything else.
     */
    @JvmStatic
    fun getLayoutType(type: DataScreenType?, style: DataScreenStyle?, item: DataScreenModel?): Int = when {
        type == DataScreenType.group -> TYPE_GROUP
        type == DataScreenType.event && item is DataScreenEventModel &&
            (style == DataScreenStyle.big || style == DataScreenStyle.fullscreen) -> TYPE_EVENT_BIG
        type == DataScreenType.event && item is DataScreenEventModel -> TYPE_EVENT_SMALL
        else -> TYPE_PLACEHOLDER
    }

    /**
     * Holder of a row of the given type. Cards made for a horizontal group wrap their width so the
     * row scrolls; group rows share the given pool for their nested lists.
     */
    @JvmStatic
    fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int, layout: DataScreenGroupLayout? = null, viewPool: RecyclerView.RecycledViewPool? = null): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val holder = when (viewType) {
            TYPE_GROUP -> FeedItemHolder(inflater.inflate(R.layout.ncl_feed_item_layout, parent, false)).also { row ->
                viewPool?.let { row.recyclerView.setRecycledViewPool(it) }
            }
            TYPE_EVENT_BIG -> BigEventViewHolder(inflater.inflate(R.layout.ncl_event_big_layout, parent, false))
            TYPE_EVENT_SMALL -> SmallEventViewHolder(inflater.inflate(R.layout.ncl_event_small_layout, parent, false))
            else -> PlaceholderViewHolder(inflater.inflate(R.layout.ncl_placeholder_layout, parent, false))
        }
        if (layout == DataScreenGroupLayout.horizontal) {
            holder.itemView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return holder
    }

    /**
     * Binds an entry that is not a group row. A tap on an event card calls callback with the
     * event's link, title, picture and link; its like button calls actionCallback with the new
     * state; the placeholder calls placeholderCallback.
     */
    @JvmStatic
    fun bindViewHolder(
        context: Context,
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: DataScreenModel?,
        subtitleColor: Int,
        callback: (String?, String?, String?, String?) -> Unit,
        actionCallback: (DataScreenEventModel, Boolean) -> Unit,
        placeholderCallback: () -> Unit
    ) {
        val event = item as? DataScreenEventModel
        val meta = event?.metaData
        when (holder) {
            is BigEventViewHolder -> {
                event ?: return
                ImageLoader.with(context).loadString(event.image).into(holder.image)
                holder.tag.text = meta?.category
                holder.likeButton.setOnCheckedChangeListener(null)
                holder.likeButton.isChecked = meta?.liked == true
                holder.likeButton.setOnCheckedChangeListener { _, checked -> actionCallback(event, checked) }
                holder.inviteButton.setOnClickListener {
                    shareInvite(context, meta?.title, meta?.date, meta?.location, null, null)
                }
                holder.root.setOnClickListener { callback(event.mDeeplink, meta?.title, event.image, event.mDeeplink) }
            }
            is SmallEventViewHolder -> {
                event ?: return
                ImageLoader.with(context).loadString(event.image).into(holder.image)
                holder.calendarText.text = meta?.date
                holder.cardBottomText.text = meta?.title
                holder.cardBottomText.setTextColor(androidx.core.content.ContextCompat.getColor(context, subtitleColor))
                holder.root.setOnClickListener { callback(event.mDeeplink, meta?.title, event.image, event.mDeeplink) }
            }
            is PlaceholderViewHolder -> holder.discoverMore.setOnClickListener { placeholderCallback() }
        }
    }
}
