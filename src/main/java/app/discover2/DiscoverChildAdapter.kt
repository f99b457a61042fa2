/*
 * Binds a list of DiscoverEventItem into NetflixChildViewHolder cards, each showing an image, an
 * HTML-formatted title, a date and a save checkbox. The orientation seen in
 * onAttachedToRecyclerView decides in onCreateViewHolder whether cards span the full width, so
 * attaching has to come before holders are created. Taps go to ItemClickListener and save toggles
 * go to SaveCheckListener, and both read the callback and viewModel back from this adapter.
 * checkEmptyState tells the optional listener whether the list is empty.
 */
package app.discover2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.DiscoverEventItem
import app.glide.ImageRequestManager
import app.prefs.AppConfig
import app.ui.carousel.CardEventListener
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.alsabex.selfcare.discover.common.NetflixChildViewHolder
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter
import com.alsabex.selfcare.id.R
import org.koin.java.KoinJavaComponent

class DiscoverChildAdapter(
    val callback: CardEventListener,
    private val emptyListener: DiscoverLandingAdapter.LoadingStateListener?
) : BaseDiscoverAdapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly; changing it does not notify the
     * RecyclerView by itself.
     */
    @JvmField var items: MutableList<DiscoverEventItem> = arrayListOf()

    /**
     * Only onAttachedToRecyclerView sets this, and nothing here resets it, so once true it stays
     * true.
     */
    private var hasLinearLayout: Boolean = false

    /**
     * Public so that SaveCheckListener can ask isSavingDisabled through the adapter.
     */
    val viewModel: AppConfig by KoinJavaComponent.inject<AppConfig>(AppConfig::class.java)

    override fun checkEmptyState() {
        // Passes true when there are zero items; when there is no listener, nothing is reported.
        emptyListener?.onLoadingStateChanged(itemCount == 0)
    }

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            if (it.orientation == RecyclerView.VERTICAL) {
                hasLinearLayout = true
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates NetflixChildViewHolder.
        holder as NetflixChildViewHolder
        val item = items[position]

        val title = holder.itemView.findViewById<TextView>(R.id.tv_title)
        val subTitle = holder.itemView.findViewById<TextView>(R.id.tv_subtitle)
        val eventImage = holder.itemView.findViewById<ImageView>(R.id.event_image)
        val chkSave = holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_save)
        val btnBuyNow = holder.itemView.findViewById<Button>(R.id.btn_buy_now)


        (Glide.with(eventImage) as ImageRequestManager).load(item.imageUrl).placeholder(R.drawable.ic_event_placeholder).into(eventImage)
        title.text = app.measurement.AppUtils.fromHtmlText(item.title)
        subTitle.text = item.date
        // The old listener of a recycled view is cleared first, so it does not see this
        // change as a press.
        chkSave.setOnCheckedChangeListener(null)
        chkSave.isChecked = item.isLiked

        // The buy button is hidden for every card in this list.
        btnBuyNow.visibility = View.GONE

        // The listener captures this item and its bind-time position.
        holder.itemView.setOnClickListener(ItemClickListener(this, item, position, 0))
        // The new listener is attached only after isChecked is set, so restoring the saved state
        // triggers no callback.
        chkSave.setOnCheckedChangeListener(SaveCheckListener(this, item, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder is created with the HORIZONTAL size; only its width is changed for vertical
        // lists.
        val viewHolder = NetflixChildViewHolder(parent, NetflixChildViewHolder.Size.HORIZONTAL)
        // Items of a vertical list span the full width
        if (hasLinearLayout)
            viewHolder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return viewHolder
    }
}
