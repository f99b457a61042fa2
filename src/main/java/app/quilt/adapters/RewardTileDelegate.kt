/*
 * Binds a reward-tracker tile: title, optional reward image, optional progress text, an animated
 * progress bar and a heartbeat effect on the badge while the reward is unclaimed. The whole bind
 * is skipped when the tile has no data, and in that case no click listener is attached. A click on
 * the row passes the tile and this delegate to ActionClickListener.
 */
package app.quilt.adapters

import android.animation.ObjectAnimator
import android.view.View
import app.discover.feed.ActionClickListener
import interpolator.EasingInterpolator
import bindings.RewardTileBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileRewardTracker
import images.ImageLoader
import app.glide.ImageRequestBuilder
import quilt2.QuiltDataSource
import app.recycler2.BindingItemAdapter
import app.recycler2.ItemViewHolder

class RewardTileDelegate(val callback: QuiltDataSource) :
    BindingItemAdapter() {
    override fun createBinding(v: View): androidx.viewbinding.ViewBinding {
        return RewardTileBinding.bind(v)
    }

    override fun isForItem(item: Any): Boolean {
        return item is TileRewardTracker
    }

    override fun getLayoutId(): Int {
        return R.layout.quilt_comp_tile_reward_tracker
    }

    override fun bindItem(holder: ItemViewHolder, item: Any, position: Int) {
        val viewHolder = holder as ItemViewHolder.BindingViewHolder
        val comp = item as TileRewardTracker
        val binding = viewHolder.binding as RewardTileBinding
        val data = comp.data
        if (data != null) {
            binding.tvTitle.text = data.title
            if (data.rewardImage != null) {
                // The request is cast to ImageRequestBuilder to reach styled(); the cast throws
                // ClassCastException if newRequest returns another type.
                val request = ImageLoader.with(binding.ivBadge).newRequest()
                request.load(data.rewardImage)
                (request as ImageRequestBuilder<*>).styled().into(binding.ivBadge)
            }

            if (data.progressionText != null)
                binding.tvSubtitle.text = data.progressionText

            // Uses the same 500 ms eased animation as the loyalty badge, and auto-cancel stops an
            // earlier animator on this bar before the new one runs.
            ObjectAnimator.ofInt(binding.pbProgress, "progress", data.progressionValue).apply {
                duration = 500L
                interpolator = EasingInterpolator()
                setAutoCancel(true)
            }.start()

            // Only the Unclaimed status starts the heartbeat on the badge.
            if (data.status == TileRewardTracker.Status.Unclaimed)
                binding.ivBadge.startHeartBeat()
            binding.root.setOnClickListener(
                ActionClickListener(comp, this, 6)
            )
        }
    }
}
