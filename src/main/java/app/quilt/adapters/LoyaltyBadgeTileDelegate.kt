/*
 * Binds a progress-tracker tile as a loyalty badge row: badge and reward images, title, reward
 * voucher, progress text, an animated progress bar, a completion check and claim enablement. Each
 * view is either set or hidden on every bind, so each bind overwrites what a recycled row showed.
 * A click on the row hands the item and this delegate to ProgressTrackerClickListener.
 */
package app.quilt.adapters

import android.animation.ObjectAnimator
import android.view.View
import interpolator.EasingInterpolator
import bindings.LoyaltyBadgeBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileProgressTracker
import images.ImageLoader
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder

class LoyaltyBadgeTileDelegate(val callback: QuiltDataSource) :
    BindingItemAdapter() {
    override fun createBinding(v: View): androidx.viewbinding.ViewBinding {
        return LoyaltyBadgeBinding.bind(v)
    }

    override fun isForItem(item: Any): Boolean {
        return item is TileProgressTracker
    }

    override fun getLayoutId(): Int {
        return R.layout.item_loyalty_badge
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val viewHolder = holder as ItemViewHolder.BindingViewHolder
        val comp = item as TileProgressTracker
        val binding = viewHolder.binding as LoyaltyBadgeBinding
        // data!! throws NullPointerException when the tile has no data, so a tracker can only be
        // bound with data present.
        val data = comp.data!!
        // Images are hidden when absent and shown again when present, so a recycled row
        // shows the image of an item that has one.
        if (data.tileImage != null) {
            binding.ivBadge.visibility = View.VISIBLE
            ImageLoader.with(binding.ivBadge).load(data.tileImage)
                .styled().into(binding.ivBadge)
        } else
            binding.ivBadge.visibility = View.GONE

        if (data.rewardImage != null) {
            binding.ivReward.visibility = View.VISIBLE
            ImageLoader.with(binding.ivReward).load(data.rewardImage)
                .styled().into(binding.ivReward)
        } else
            binding.ivReward.visibility = View.GONE

        binding.tvTitle.text = data.title
        if (data.rewardText.isNullOrEmpty()) {
            // Without reward text the voucher view is gone, so the title is capped at 12 ems; the
            // cap is lifted when a later item has reward text.
            binding.tvTitle.maxEms = 12
            binding.tvRewardVoucher.visibility = View.GONE
        } else {
            binding.tvTitle.maxWidth = Int.MAX_VALUE
            binding.tvRewardVoucher.visibility = View.VISIBLE
            binding.tvRewardVoucher.text = data.rewardText
        }

        if (data.progressionText.isNullOrEmpty())
            binding.tvProgress.visibility = View.GONE
        else {
            binding.tvProgress.visibility = View.VISIBLE
            binding.tvProgress.text = data.progressionText
        }

        // Animates from the bar's current progress to progressionValue over 500 ms.
        // setAutoCancel(true) cancels a running animator on the same target and property, so
        // rebinding a recycled row does not stack animations.
        ObjectAnimator.ofInt(binding.pbProgress, "progress", data.progressionValue).apply {
            duration = 500L
            interpolator = EasingInterpolator()
            setAutoCancel(true)
        }.start()

        // Only exactly 100 shows the check; for example, 99 hides it.
        if (data.progressionValue == 100)
            binding.ivCheck.visibility = View.VISIBLE
        else
            binding.ivCheck.visibility = View.GONE

        // Only Unclaimed enables the claim area and voucher text; every other status disables
        // both.
        if (data.status == TileProgressTracker.Status.Unclaimed) {
            binding.llClaim.isEnabled = true
            binding.tvRewardVoucher.isEnabled = true
        } else {
            binding.llClaim.isEnabled = false
            binding.tvRewardVoucher.isEnabled = false
        }

        // A new listener is created on each bind, so it captures this bind's item rather than the
        // item the recycled row showed before.
        viewHolder.itemView.setOnClickListener(ProgressTrackerClickListener(comp, this))
    }
}
