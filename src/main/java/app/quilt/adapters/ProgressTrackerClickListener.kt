/*
 * On a debounced click, sends a TileProgressTracker's action to the owning
 * LoyaltyBadgeTileDelegate's callback; a tracker with no action ignores clicks.
 */
package app.quilt.adapters

import android.view.View
import com.alsabex.selfcare.v2.quiltV2.repo.model.components.TileProgressTracker
import app.ui.DebouncedClickListener

class ProgressTrackerClickListener (
    private val data: TileProgressTracker,
    private val owner: LoyaltyBadgeTileDelegate
) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        data.action?.let {
            owner.callback.sendAction(it)
        }
    }
}
