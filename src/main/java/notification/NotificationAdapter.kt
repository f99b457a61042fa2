/*
 * Shows a list of notifications in a RecyclerView, with list changes diffed off the main thread by
 * an AsyncListDiffer keyed on notificationId. Binding a row fills in its text, a relative time
 * label, a type-based icon and card colors, and an optional preview image. Binding an unread item
 * calls onMarkRead. Tapping the action label calls onItemClick, and tapping the whole row calls
 * onDelete. The time labels depend on referenceTime, which the caller sets.
 */
package notification

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.animation.AppUtils
import app.animation.ViewUtils
import images.ImageLoader
import com.alsabex.selfcare.data.model.notification.NotificationModel
import com.alsabex.selfcare.id.R
import androidx.core.content.ContextCompat
import java.time.Duration
import java.time.Instant
import java.util.Calendar
import java.util.Date

class NotificationAdapter(
    val onItemClick: (NotificationModel, Int) -> Unit,
    private val onMarkRead: ((NotificationModel, Int) -> Unit),
    private val onDelete: ((NotificationModel, Int) -> Unit)
) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {
    companion object {
        /**
         * Items match by notificationId and count as unchanged only when equals holds, so an item
         * with the same id but a changed field is rebound in place rather than removed and
         * reinserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<NotificationModel>() {
            override fun areItemsTheSame(
                oldItem: NotificationModel,
                newItem: NotificationModel
            ): Boolean = oldItem.notificationId == newItem.notificationId

            override fun areContentsTheSame(
                oldItem: NotificationModel,
                newItem: NotificationModel
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * Epoch milliseconds used for the "now" label. Any item whose time is later than referenceTime
     * minus one minute gets that label, so with the default 0 almost every timestamp shows "now"
     * until this is set.
     */
    var referenceTime: Long = 0
    /**
     * Holds the displayed list. Lists given to it are diffed on a background thread, and the
     * changes reach this adapter through AdapterListUpdateCallback. Item count and binding both
     * read currentList, so the list must change only through this differ.
     */
    var asyncListDiffer = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build()
    )

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {

        val item = asyncListDiffer.currentList[position]
        holder.item = item
        holder.title.text = item.title
        holder.date.text = getDateTimeInText(item.date, holder.itemView.context)
        holder.description.text = item.text
        holder.action.visibility =
            if (item.type == NotificationModel.Type.DATA_WARNING) View.VISIBLE else View.GONE

        // Runs on every bind while the item stays unread, so rebinding calls onMarkRead again
        // until a read copy of the item is submitted.
        holder.status.visibility = if (item.read) View.GONE else View.VISIBLE
        if (item.read.not()) {
            onMarkRead(item, holder.adapterPosition)
        }

        // The listener is cleared when the action is hidden, so a recycled holder does not keep an
        // earlier item's callback. The action is visible only for DATA_WARNING.
        if (holder.action.visibility != View.VISIBLE) {
            holder.action.setOnClickListener(null)
        } else {
            // adapterPosition is read when the click happens, so it reflects moves made after
            // binding.
            holder.action.setOnClickListener {
                onItemClick.invoke(
                    item,
                    holder.adapterPosition
                )
            }
        }

        // Every branch assigns a drawable, a border color and a fill color resource, so all three
        // vals are set before use.
        val imageInRes: Int
        val strokeInt: Int
        val backgroundColor: Int
        when (item.type) {
            NotificationModel.Type.PLAN_DATA_CHANGED, NotificationModel.Type.PLAN_SMS_CHANGED,
            NotificationModel.Type.PLAN_CALLS_CHANGED, NotificationModel.Type.PLUS_ADDED,
            NotificationModel.Type.PLUS_REMOVED -> {
                imageInRes = R.drawable.ic_notification_plan
                strokeInt = R.color.notification_plan_card_border_color
                backgroundColor = R.color.notification_plan_card_color
            }

            NotificationModel.Type.DATA_WARNING, NotificationModel.Type.ROAM_WARNING,
            NotificationModel.Type.CAP_ROAMING_DATA, NotificationModel.Type.PLUS_FREE_EXPIRE -> {
                imageInRes = R.drawable.ic_notification_warning
                strokeInt = R.color.notification_warning_card_border_color
                backgroundColor = R.color.notification_warning_card_color
            }

            NotificationModel.Type.BONUS_DATA, NotificationModel.Type.PLUS_FREE_ADDED -> {
                imageInRes = R.drawable.ic_notification_bonus
                strokeInt = R.color.notification_bonus_card_border_color
                backgroundColor = R.color.notification_bonus_card_color
            }

            NotificationModel.Type.AUTO_PAYMENT -> {
                imageInRes = R.drawable.ic_notification_error
                strokeInt = R.color.notification_error_card_border_color
                backgroundColor = R.color.notification_error_card_color
            }

            NotificationModel.Type.PERSONAL_INFO_UPDATED -> {
                imageInRes = R.drawable.ic_notification_user
                strokeInt = R.color.notification_plan_card_border_color
                backgroundColor = R.color.notification_plan_card_color
            }

            NotificationModel.Type.BOOST_ADDED -> {
                imageInRes = R.drawable.ic_notification_plan
                strokeInt = R.color.notification_boost_added_border_color
                backgroundColor = R.color.notification_boost_card_color
            }

            NotificationModel.Type.PROMOTION -> {
                imageInRes = R.drawable.ic_notification_promotion
                strokeInt = R.color.notification_promotion_card_border_color
                backgroundColor = R.color.notification_promotion_card_color
            }

            else -> {
                // Generic notifications get a blue border only when they carry a preview image.
                imageInRes = R.drawable.ic_notification_generic
                strokeInt =
                    if (item.imagePreview.isNullOrEmpty()) R.color.notification_plan_card_border_color else R.color.blue
                backgroundColor = R.color.notification_plan_card_color
            }
        }

        // mutate() lets this row's colors change without altering other views that share the
        // drawable's state. If the background is not a GradientDrawable, the as? cast yields null
        // and null is assigned. The stroke is 0.8dp converted to pixels.
        holder.detailsLayout.background = (holder.detailsLayout.background?.mutate() as? GradientDrawable)?.apply {
            setColor(ContextCompat.getColor(holder.itemView.context, backgroundColor))
            setStroke(
                ViewUtils.dpToPx(holder.itemView.context, 0.8f),
                ContextCompat.getColor(holder.itemView.context, strokeInt)
            )
        }

        ImageLoader.with(holder.icon).load(imageInRes).into(holder.icon)

        // A null preview skips loading, and the hiding below covers whatever image a recycled
        // holder still shows. An empty string still goes to the loader.
        item.imagePreview?.let {
            ImageLoader.with(holder.imagePreview)
                .newRequest().load(it)
                .into(holder.imagePreview)
        }

        // The container stays visible for link-only items even though the image inside it is
        // hidden.
        holder.imagePreviewContainer.visibility =
            if (item.imagePreview.isNullOrEmpty() && item.link.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        holder.imagePreview.visibility =
            if (item.imagePreview.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * The checks run in order: within a minute of referenceTime gives "now", then today gives
     * whole hours or minutes before Instant.now(), then yesterday, then a day-month date. For
     * example, an item 3 h 20 min old today gives hours = 3, and one 45 min old gives hours = 0
     * and minutes = 45.
     */
    private fun getDateTimeInText(date: Instant, context: Context): String =
        date.let {
            val time = date.toEpochMilli()
            // one minute in milliseconds
            val threshold = 60000
            when {
                time > referenceTime - threshold -> context.getString(R.string.notification_time_now)
                // isToday uses the device's default time zone, as does the Calendar comparison
                // below.
                DateUtils.isToday(time) -> {
                    // Duration values truncate, so 59 minutes gives 0 hours and falls through to
                    // the minutes label.
                    val zonedDateTime = Duration.between(date, Instant.now())
                    val hours = zonedDateTime.toHours().toInt()
                    if (hours > 0) {
                        context.resources.getQuantityString(R.plurals.time_hours, hours, hours)
                    } else {
                        val minutes = zonedDateTime.toMinutes().toInt()
                        context.resources.getQuantityString(
                            R.plurals.time_minutes,
                            minutes,
                            minutes
                        )
                    }
                }

                else -> {
                    val day = Calendar.getInstance().apply {
                        timeInMillis = time
                    }
                    val today = Calendar.getInstance()
                    // Compares day-of-year within the same year. For example, day 100 against day
                    // 99 gives "yesterday", but Jan 1 against Dec 31 differs in year and gets a
                    // formatted date.
                    if ((today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR)) == 1 && today.get(
                            Calendar.YEAR
                        ) == day.get(Calendar.YEAR)
                    ) {
                        context.getString(R.string.yesterday)
                    } else AppUtils.formatDayMonth(Date(time))
                }
            }
        }

    /**
     * The layout is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.notification_item_layout, parent, false)
        )

    /**
     * The holder is an inner class so its click handler can reach the adapter's onDelete.
     */
    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // item is set in onBindViewHolder, and a click before any bind would throw on this
        // lateinit.
        lateinit var item: NotificationModel
        val title: TextView = itemView.findViewById(R.id.notification_title)
        val date: TextView = itemView.findViewById(R.id.notification_date)
        val description: TextView = itemView.findViewById(R.id.notification_description)
        val icon: ImageView = itemView.findViewById(R.id.notification_icon)
        val action: TextView = itemView.findViewById(R.id.notification_action)
        val detailsLayout: LinearLayout = itemView.findViewById(R.id.notification_details_layout)
        val imagePreviewContainer: LinearLayout =
            itemView.findViewById(R.id.image_preview_container)
        val imagePreview: ImageView = itemView.findViewById(R.id.image_preview)
        val status: ImageView = itemView.findViewById(R.id.notification_status)

        init {
            // A tap anywhere on the row calls onDelete with the holder's current adapter position.
            itemView.setOnClickListener(::onClick)
        }

        private fun onClick(v: View) {
            onDelete.invoke(item, adapterPosition)
        }
    }
}
