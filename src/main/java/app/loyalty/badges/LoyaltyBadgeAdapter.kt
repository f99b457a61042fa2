/*
 * Shows a loyalty screen as a vertical list of tile components, with one view holder per component
 * class: badge progress, disclaimer text, title text, image and a three-column icon grid.
 * getItemViewType turns each item's runtime class into a hash code, and onCreateViewHolder maps
 * that code back to a layout and a holder. That holder's bind then casts the component to the
 * matching type. Images load through glideProvider on each bind. The icon grid passes the
 * provider, viewDetailListener and instrumentation on to a nested IconListAdapter. Badge rows set
 * their click listeners on every bind, and the claim listener reports to badgeClickListener only
 * for unclaimed badges.
 */
package app.loyalty.badges

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageRequestManager
import images.ImageLoader
import app.tile2.IconGridTile
import app.tile2.ImageTile
import app.tile2.TextTile
import app.tile2.TileComponent
import app.tile2.TileDisclaimerComponent
import app.ui.DebouncedClickListener
import com.alsabex.commonui.views.HeartBeatImageView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress
import quest.tracking.QuestTrackingEvents

/**
 * Adapter to display badges
 */
class LoyaltyBadgeAdapter(private val glideProvider: () -> ImageRequestManager,
                          val badgeClickListener: (LoyaltyProgress.Data, Int) -> Unit,
                          val viewDetailListener: (Any, Int) -> Unit,
                          val instrumentation: QuestTrackingEvents) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned and filled by the caller; nothing in this class notifies on change, so the caller must
     * call a notify method after editing the list.
     */
    val items: MutableList<TileComponent> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ComponentViewHolder).bind(items[position])
    }

    /**
     * Uses the item's exact runtime class, so a subclass of a handled tile gets a different code
     * and makes onCreateViewHolder throw. Example: a TextTile item returns
     * TextTile::class.java.hashCode(), which selects the text layout and TextComponentViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].javaClass.hashCode()

    /**
     * Create different component instances
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: ComponentViewHolder

        // Each branch pairs one component class with its layout and holder, and that holder's bind
        // relies on this pairing for its cast.
        if (viewType == LoyaltyProgress::class.java.hashCode()) {

            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_loyalty_badge, parent, false)

            viewHolder = BadgeViewHolder(v)
        } else if (viewType == TileDisclaimerComponent::class.java.hashCode()) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_loyalty_badge_2, parent, false)

            viewHolder = TextOnlyViewHolder(v)
        } else if (viewType == TextTile::class.java.hashCode()) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_quilt_component_text, parent, false)

            viewHolder = TextComponentViewHolder(v)
        } else if (viewType == ImageTile::class.java.hashCode()) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_quilt_component_image, parent, false)

            viewHolder = ImageComponentViewHolder(v)
        } else if (viewType == IconGridTile::class.java.hashCode()) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.quilt_wgt_grid_max_four, parent, false)

            viewHolder = GridViewHolder(v)
        } else {
            // Reached for any component class that has no branch above.
            throw RuntimeException("")
        }
        return viewHolder
    }

    /**
     * Common base for every holder here, so onBindViewHolder can bind any item through one cast.
     */
    abstract class ComponentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(component: TileComponent)
    }

    inner class GridViewHolder(view: View) : ComponentViewHolder(view) {

        /**
         * Each grid holder owns its own inner adapter, built from the outer adapter's image
         * provider, detail listener and instrumentation.
         */
        val adapter: IconListAdapter = run {
            IconListAdapter(glideProvider, viewDetailListener, instrumentation)
        }

        init {
            view.findViewById<RecyclerView>(R.id.recycler).also {

                // Stretches the inner list to the full width of its parent.
                it.layoutParams = it.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }

                // Lays the icons out three per row; for example, seven icons fill rows of 3, 3 and
                // 1.
                it.layoutManager = GridLayoutManager(it.context, 3)
                it.adapter = adapter
                // Keeps the inner grid out of nested scrolling, so scroll gestures go to the outer
                // list.
                it.isNestedScrollingEnabled = false
            }
        }

        override fun bind(component: TileComponent) {
            val item = (component as IconGridTile)

            val features = item.data.icons

            // A null icon list leaves any items from an earlier bind in place. Otherwise the list
            // is replaced as a whole and the inner adapter is fully refreshed.
            if (features != null) {
                adapter.items.clear()
                adapter.items.addAll(features)
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class ImageComponentViewHolder(view: View) : ComponentViewHolder(view) {

        private val imageView: ImageView = view.findViewById(R.id.ivImage)

        override fun bind(component: TileComponent) {
            val item = (component as ImageTile)
            glideProvider.invoke().loadString(item.data?.imageUrl).into(imageView)
        }
    }

    inner class TextComponentViewHolder(view: View) : ComponentViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tvTitle)
        private val subtitleView: TextView = view.findViewById(R.id.tvSubTitle)

        override fun bind(component: TileComponent) {
            val item = (component as TextTile)
            val title = item.data.title
            val subTitle = item.data.subtitle
            titleView.text = title
            // Hides each text view when its value is null, so a tile with only a title shows no
            // blank subtitle row.
            titleView.visibility = if (title == null) View.GONE else View.VISIBLE
            subtitleView.text = subTitle
            subtitleView.visibility = if (subTitle == null) View.GONE else View.VISIBLE
        }
    }

    inner class TextOnlyViewHolder(view: View) : ComponentViewHolder(view) {

        private val titleView: TextView = view.findViewById(R.id.text1)

        override fun bind(component: TileComponent) {
            val item = component as TileDisclaimerComponent
            titleView.text = item.data?.text
        }
    }

    inner class BadgeViewHolder(view: View) : ComponentViewHolder(view) {

        private val badgeImage: HeartBeatImageView = view.findViewById(R.id.ivBadge)

        private val titleView: TextView = view.findViewById(R.id.tvTitle)

        private val rewardImage: ImageView = view.findViewById(R.id.ivReward)

        private val rewardVoucher: TextView = view.findViewById(R.id.tvRewardVoucher)

        private val progressText: TextView = view.findViewById(R.id.tvProgress)

        private val progressBar: ProgressBar = view.findViewById(R.id.pbProgress)

        private val checkImage: ImageView = view.findViewById(R.id.ivCheck)

        private val claimView: View = view.findViewById(R.id.llClaim)

        /**
         * Every view and listener is set again from the new data, so a recycled holder shows
         * nothing from its previous badge except state that is only ever switched on.
         */
        override fun bind(component: TileComponent) {
            val badgeData: LoyaltyProgress.Data = (component as LoyaltyProgress).data

            glideProvider()
                .loadString(badgeData.tileImage)
                .into(badgeImage)

            titleView.text = badgeData.title

            glideProvider()
                .loadString(badgeData.rewardImage)
                .into(rewardImage)

            rewardVoucher.text = badgeData.rewardText

            progressText.text = badgeData.progressionText

            // Animates the bar from its current progress to progressionValue over 500 ms.
            // Auto-cancel stops any earlier animator on the same bar and property, so quick
            // rebinds do not fight over the bar.
            ObjectAnimator.ofInt(progressBar, "progress", badgeData.progressionValue)
                .setDuration(500).apply {
                setAutoCancel(true)
                interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
                start()
            }

            // The claim view and voucher text are enabled only for Unclaimed badges; any other
            // status disables both.
            if (badgeData.status == LoyaltyProgress.Status.Unclaimed) {
                claimView.isEnabled = true
                rewardVoucher.isEnabled = true
            } else {
                claimView.isEnabled = false
                rewardVoucher.isEnabled = false
            }

            if (badgeData.pulse) {
                badgeImage.startHeartBeat()
            }

            // load the check icon
            val url = badgeData.infoIcon
            // The check image shows only when infoIcon is set. It stays enabled below full
            // progress, so 99 enables it and 100 disables it.
            if (url != null) {
                ImageLoader.with(checkImage).loadString(url).into(checkImage)
                checkImage.isEnabled = badgeData.progressionValue < 100
                checkImage.setOnClickListener(LoyaltyClickListener(this@LoyaltyBadgeAdapter,
                    component,
                    this@BadgeViewHolder))
                checkImage.visibility = View.VISIBLE
            } else {
                checkImage.visibility = View.GONE
            }

            // All four listeners are built on each bind with the current component and this
            // holder, so a click acts on the data bound most recently.
            claimView.setOnClickListener(ClaimClickListener(component,
                this@LoyaltyBadgeAdapter,
                this@BadgeViewHolder))

            badgeImage.setOnClickListener(LoyaltyTitleClickListener(this@LoyaltyBadgeAdapter,
                component,
                this@BadgeViewHolder))

            titleView.setOnClickListener(ProgressClickListener(this@LoyaltyBadgeAdapter,
                component,
                this@BadgeViewHolder, 0))
        }
    }

    /**
     * Handle clicks on the claim view
     */
    class ClaimClickListener(
        private val component: TileComponent,
        private val adapter: LoyaltyBadgeAdapter,
        private val holder: BadgeViewHolder) : DebouncedClickListener() {
        /**
         * Status is checked again at click time. The holder's adapterPosition is passed on, and
         * RecyclerView reports it as NO_POSITION when the holder is no longer bound to an item.
         */
        override fun onDebouncedClick(v: View) {

            val badge = (component as LoyaltyProgress).data

            if (badge.status == LoyaltyProgress.Status.Unclaimed) {
                adapter.also { it.badgeClickListener(badge, holder.adapterPosition) }
            }
        }
    }
}
