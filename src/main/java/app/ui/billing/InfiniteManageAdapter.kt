/*
 * Shows a list of CirclesInfiniteManageModel rows in a RecyclerView, with one view holder class
 * for each row class. getItemViewType turns a row's class into a companion code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder hands the row to the
 * holder, which casts it back to its own class and fills its views. Reward rows style their card
 * from a status string. Taps go either to handleClick with the row's Action and the adapter's
 * nullable context, or, for the activate row, to the optional PopupActionListener. The whole list
 * is swapped through setDataSet.
 */
package app.ui.billing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.measurement.AppUtils
import com.bumptech.glide.request.RequestOptions
import com.alsabex.selfcare.id.R
import images.ImageLoader

/**
 * The row list is read by position in every callback, and the nullable context is handed as-is to
 * handleClick from each clickable holder.
 */
class InfiniteManageAdapter(
    var headerModelArrayList: ArrayList<CirclesInfiniteManageModel.Row>,
    @JvmField val listener: PopupActionListener?,
    val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val typeCode = 0
    }


    /**
     * Receives the activate row's PopupInfo and its subtitle text when that row's title is tapped;
     * with a null listener the tap does nothing.
     */
    interface PopupActionListener {
        fun onPopupAction(popupInfo: CirclesInfiniteManageModel.PopupInfo, selectedAction: String)
    }
    /**
     * Card elevations: the full value is for usable reward rows, and the lower value is for locked
     * rows shown under the disabled overlay.
     */
    private val normalElevation = 8f
    private val lockedElevation = 2f

    /** Replaces the rows and redraws the list. */
    fun setDataSet(items: ArrayList<CirclesInfiniteManageModel.Row>) {
        // The caller's list is kept by reference, and notifyDataSetChanged rebinds every row
        // because no per-item change is reported.
        headerModelArrayList = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return headerModelArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The returned code picks the layout in onCreateViewHolder, so each row class here must
        // match a branch there. For example, a TYPE_ACTIVATE row yields 9 and gets
        // ActivateViewHolder, while any other Row class yields 0 and gets the empty holder.
        return when(headerModelArrayList[position]) {
            is CirclesInfiniteManageModel.TYPE_HEADER -> CirclesInfiniteManageModel.TYPE_HEADER
            is CirclesInfiniteManageModel.TYPE_TITLE -> CirclesInfiniteManageModel.TYPE_TITLE
            is CirclesInfiniteManageModel.TYPE_REWARDS_1 -> CirclesInfiniteManageModel.TYPE_REWARDS_1
            is CirclesInfiniteManageModel.TYPE_REWARDS_2 -> CirclesInfiniteManageModel.TYPE_REWARDS_2
            is CirclesInfiniteManageModel.TYPE_ACTIVATE -> CirclesInfiniteManageModel.TYPE_ACTIVATE
            is CirclesInfiniteManageModel.TYPE_DEACTIVATE -> CirclesInfiniteManageModel.TYPE_DEACTIVATE
            else -> 0
        }
    }

    /**
     * The view type pairs each holder with the row class its bind casts to. That pairing is why
     * this cast and the cast inside each bind hold for the row at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InfiniteBaseViewHolder<CirclesInfiniteManageModel.Row>).bind(headerModelArrayList[position])
    }

    /**
     * Each branch inflates its layout with attachToRoot false, so the RecyclerView does the
     * attaching. An unknown code gets a bare View with no content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CirclesInfiniteManageModel.TYPE_HEADER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.row_sweetner_header, parent, false)
                HeaderViewHolder(v)
            }
            CirclesInfiniteManageModel.TYPE_TITLE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.row_sweetner_title, parent, false)
                return TermsViewHolder(v)
            }
            CirclesInfiniteManageModel.TYPE_REWARDS_1 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.row_sweetner_rewards_type_1, parent, false)
                return RewardsType1ViewHolder(v)
            }
            CirclesInfiniteManageModel.TYPE_REWARDS_2 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.row_sweetner_rewards_type_2, parent, false)
                return RewardsType2ViewHolder(v)
            }
            CirclesInfiniteManageModel.TYPE_ACTIVATE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.row_sweetner_activate, parent, false)
                return ActivateViewHolder(v)
            }
            CirclesInfiniteManageModel.TYPE_DEACTIVATE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.row_sweetner_deactivate, parent, false)
                return DeactivateViewHolder(v)
            }
            else -> {
                val v = View(parent.context)
                return EmptyViewHolder(v)
            }
        }
    }


    inner class HeaderViewHolder(view: View) : InfiniteBaseViewHolder<CirclesInfiniteManageModel.Row>(view) {
        private val backgroundImage = view.findViewById<ImageView>(R.id.iv_background_header)

        override fun bind(item: CirclesInfiniteManageModel.Row) {
            item as CirclesInfiniteManageModel.TYPE_HEADER
            // With a null URL, no load is started and the image view is left as it was.
            if(item.imgUrl != null){
                // The placeholder drawable is shown until the remote image arrives, and fitCenter
                // scales the image inside the view.
                ImageLoader.with(backgroundImage)
                    .load(item.imgUrl)
                    .fitCenter()
                    .apply(RequestOptions()
                        .placeholder(R.drawable.ic_discover_more_toolbar_bg))
                    .into(backgroundImage)
            }
        }
    }

    inner class TermsViewHolder(view: View) : InfiniteBaseViewHolder<CirclesInfiniteManageModel.Row>(view) {
        private val termsView = view.findViewById<TextView>(R.id.tvTerms)
        private val linkView = view.findViewById<TextView>(R.id.tvLink)

        override fun bind(item: CirclesInfiniteManageModel.Row) {
            item as CirclesInfiniteManageModel.TYPE_TITLE
            termsView.text = item.lableTitle
            linkView.text = item.linkTitle
            // The tap passes the row's zendesk Action to handleClick; the !! requires that action
            // to be non-null, or the tap throws.
            linkView.setOnClickListener { handleClick(item.zendesk!!, context) }
        }
    }

    inner class RewardsType1ViewHolder(view: View) : InfiniteBaseViewHolder<CirclesInfiniteManageModel.Row>(view) {
        private val iconView = itemView.findViewById<ImageView>(R.id.ivIcon)
        private val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        private val descView = itemView.findViewById<TextView>(R.id.tvDesc)
        private val statusView = itemView.findViewById<TextView>(R.id.tvStatus)
        private val cardView = itemView.findViewById<CardView>(R.id.parentCard)
        private val disabledOverlay = itemView.findViewById<FrameLayout>(R.id.disabledUi)
        override fun bind(item: CirclesInfiniteManageModel.Row) {
            item as CirclesInfiniteManageModel.TYPE_REWARDS_1
            ImageLoader.with(iconView)
                .load(item.imgUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.image_placeholder))
                .fitCenter()
                .into(iconView)
            titleView.text = item.title
            descView.text = item.subtitle
            // The status view shows redirectText, not the status string, which only drives the
            // styling below.
            statusView.text = item.redirectText

            // "read_only" and "activated" both give normal elevation with the overlay hidden,
            // while "locked" lowers the card and shows the overlay. Any other status, null
            // included, changes neither.
            when(item.status){
                "read_only", "activated" -> {
                    cardView.cardElevation = normalElevation
                    disabledOverlay.visibility = View.GONE
                }
                "locked"-> {
                    cardView.cardElevation = lockedElevation
                    disabledOverlay.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class RewardsType2ViewHolder(view: View):InfiniteBaseViewHolder<CirclesInfiniteManageModel.Row>(view){
        private val iconView = itemView.findViewById<ImageView>(R.id.ivIcon)
        private val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        private val descView = itemView.findViewById<TextView>(R.id.tvDesc)
        private val nextIconView = itemView.findViewById<ImageView>(R.id.imageNext)
        private val cardView = itemView.findViewById<CardView>(R.id.parentCard)
        private val disabledOverlay = itemView.findViewById<FrameLayout>(R.id.disabledUi)

        override fun bind(item: CirclesInfiniteManageModel.Row) {
            item as CirclesInfiniteManageModel.TYPE_REWARDS_2
            ImageLoader.with(iconView)
                .load(item.imgUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.image_placeholder))
                .fitCenter()
                .into(iconView)
            titleView.text = item.title
            descView.text = item.subtitle

            // This clears any listener left from an earlier bind of this recycled holder, so only
            // rows bound as "activated" react to a card tap.
            cardView.setOnClickListener(null)
            // "read_only" hides the next icon but keeps its space (INVISIBLE), "locked" shows a
            // lock icon under the overlay, and "activated" shows a grey arrow and makes the card
            // tappable. Other statuses set none of these.
            when(item.status){
                "read_only" -> {
                    cardView.cardElevation = normalElevation
                    disabledOverlay.visibility = View.GONE
                    nextIconView.visibility = View.INVISIBLE
                }
                "locked"-> {
                    cardView.cardElevation = lockedElevation
                    disabledOverlay.visibility = View.VISIBLE
                    nextIconView.visibility = View.VISIBLE

                    ImageLoader.with(nextIconView)
                        .load(R.drawable.ic_lock_blue)
                        .fitCenter()
                        .into(nextIconView)

                }
                "activated" -> {
                    cardView.cardElevation = normalElevation
                    disabledOverlay.visibility = View.GONE
                    nextIconView.visibility = View.VISIBLE

                    ImageLoader.with(nextIconView)
                        .load(R.drawable.ic_next_gray)
                        .fitCenter()
                        .into(nextIconView)

                    // The listener is set on the whole card, and a null action makes the tap do
                    // nothing.
                    cardView.setOnClickListener {
                        item.action?.let { handleClick(it, context) }
                    }
                }
            }
        }
    }

    inner class ActivateViewHolder(view: View): InfiniteBaseViewHolder<CirclesInfiniteManageModel.Row>(view){
        private val termsView = view.findViewById<TextView>(R.id.tvTerms)
        private val linkView = view.findViewById<TextView>(R.id.tvLink)

        override fun bind(item: CirclesInfiniteManageModel.Row) {
            item as CirclesInfiniteManageModel.TYPE_ACTIVATE
            // The title passes through AppUtils.fromHtmlText before display, while the subtitle is
            // set as given.
            termsView.text = AppUtils.fromHtmlText(item.title)
            linkView.text = item.subtitle
            // Only the title view is clickable. Its tap sends the row's PopupInfo together with
            // the subtitle text, as the selected action, to the listener.
            termsView.setOnClickListener {
                listener?.onPopupAction(item.popupInfo, item.subtitle)
            }
        }
    }

    inner class DeactivateViewHolder(view: View) : InfiniteBaseViewHolder<CirclesInfiniteManageModel.Row>(view) {

        private val termsView = view.findViewById<TextView>(R.id.tvTerms)

        override fun bind(item: CirclesInfiniteManageModel.Row) {
            item as CirclesInfiniteManageModel.TYPE_DEACTIVATE
            termsView.text = item.lableTitle

            // A null deeplink makes the tap a no-op; this holder does not read subscriptionPopup
            // or enabled.
            termsView.setOnClickListener {
                item.deeplink?.let { handleClick(it, context) }
            }
        }
    }

    /**
     * Bound for view type 0, meaning rows of unmapped classes, and it leaves its blank view
     * untouched.
     */
    inner class EmptyViewHolder(view: View): InfiniteBaseViewHolder<CirclesInfiniteManageModel.Row>(view){
        override fun bind(item: CirclesInfiniteManageModel.Row) {
        }
    }
}
