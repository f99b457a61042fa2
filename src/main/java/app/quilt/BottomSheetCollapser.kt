/*
 * Bottom-sheet callback that hides the sheet as soon as it settles collapsed, by setting the given
 * behavior to STATE_HIDDEN.
 */
package app.quilt

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCollapser(val behavior: BottomSheetBehavior<FrameLayout>) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Slide progress is ignored; only settled states act.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
}
