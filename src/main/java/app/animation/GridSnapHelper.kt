package app.animation

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class GridSnapHelper(private var spanCount: Int) : SnapHelper() {

    // Holds the position of the view the recycler view is currently snapped to.
    private var snapPosition = 0

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager,
                                              targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceFromStart(layoutManager, targetView, OrientationHelper.createHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceFromStart(layoutManager, targetView, OrientationHelper.createVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    private fun distanceFromStart(layoutManager: RecyclerView.LayoutManager,
                                  targetView: View, helper: OrientationHelper): Int {
        // A negative result means the view starts before the padded start line.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper: OrientationHelper = if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            OrientationHelper.createVerticalHelper(layoutManager)
        }

        val childCount = layoutManager.childCount
        // With no children there is nothing to snap to, and snapPosition stays unchanged.
        if (childCount == 0) {
            return null
        }

        // Used to store the first view we find for each row, why? Because when we reach the vertical
        // distance threshold, we will want to snap to the closest distance.
        var closestView: View? = null
        val startLine = helper.startAfterPadding
        var absDistanceToStart = Integer.MAX_VALUE
        var newSnapPos = -1

        for (i in 0 until childCount) {

            val view = layoutManager.getChildAt(i) ?: continue

            // Absolute distance to start of the recycler view.
            val distanceToStart = Math.abs(helper.getDecoratedStart(view) - startLine)

            // this is to accommodate the behavior when the first item in the recycler view is reached.
            if (helper.getDecoratedStart(view) == 0 &&
                    snapPosition != 0 &&
                    layoutManager.getPosition(view) == 0) {
                closestView = view
                newSnapPos = layoutManager.getPosition(view)
                break

                // this is to accommodate the behavior when the last item in the recycler view is reached.
            } else if (helper.getDecoratedEnd(view) == helper.endAfterPadding
                    && snapPosition != layoutManager.itemCount - 1
                    && layoutManager.getPosition(view) == layoutManager.itemCount - 1) {
                closestView = view
                newSnapPos = layoutManager.getPosition(view)
                break

            } else if (snapPosition == layoutManager.getPosition(view) &&
                    distanceFromStart(layoutManager, view, helper) == 0) {
                // this is to handle the behavior when the view at the current snap position is already aligned.

                closestView = view
                newSnapPos = layoutManager.getPosition(view)
                break

            } else if (layoutManager.getPosition(view) % spanCount != 0) {
                // Skip the positions that are not in the first column because we will only ever
                // be snapping to the first view in each column.
                continue
            }

            // We need to keep track of the smallest distance we've seen so far.
            if (distanceToStart < absDistanceToStart) {
                absDistanceToStart = distanceToStart
                closestView = view
                newSnapPos = layoutManager.getPosition(view)
            }
        }

        // When no candidate is found, the previous snap position is kept.
        snapPosition = if (newSnapPos == -1) snapPosition else newSnapPos

        return closestView
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager,
                                        velocityX: Int, velocityY: Int): Int {
        val helper: OrientationHelper = if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            OrientationHelper.createVerticalHelper(layoutManager)
        }

        // Check the direction the user is flinging their finger. If they are moving backwards, we need
        // to traverse the other direction.
        val forwardDirection = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0

        // When flinging forward, start from the first position; when flinging backwards, start from
        // the last position.
        var offset = if (forwardDirection) 0 else layoutManager.itemCount - 1

        var i = offset
        while (if (forwardDirection) i <= layoutManager.itemCount - 1
                else i >= 0) {
            // Positions that are not laid out are skipped in the current scan direction.
            val currentView = layoutManager.findViewByPosition(i) ?: if (forwardDirection) {
                i++
                continue
            } else {
                i--
                continue
            }

            if (forwardDirection) {

                if (distanceFromStart(layoutManager, currentView, helper) < 0) {
                    // This means that the view has passed the start view on the left, so we need to continue
                    // our way down the list of visible items.
                    i++
                    continue
                }

                // // Figure out the position of the next item based on the snap position and how far forward
                // they moved
                offset = i - snapPosition
                val rem = offset % spanCount
                val modulo = offset / spanCount
                // The offset is rounded up to a whole span. For example, with snapPosition 3, i 5
                // and spanCount 3, the offset is 2, which becomes 3, so the result is 6.
                offset = spanCount * if (rem != 0) modulo + 1 else modulo
                offset += snapPosition

            } else {
                if (distanceFromStart(layoutManager, currentView, helper) > 0) {
                    i--
                    continue
                }

                offset = snapPosition
                // When snapped on the last item of a partial row, the offset is first moved to the
                // next row boundary. For example, with position 7 and span 3, it becomes 6 + 3 =
                // 9.
                if (snapPosition == layoutManager.itemCount - 1) {
                    val rem = snapPosition % spanCount
                    if (rem != 0) {
                        offset = snapPosition - rem
                        offset += spanCount
                    }
                }

                // // // Figure out the position of the snap item based on the previous snap position and how far
                // // // backwards they moved
                val m = snapPosition - i
                val rem = m % spanCount
                val modulo = m / spanCount
                // For example, with snapPosition 6, i 4 and span 3, m is 2, which rounds up to 3,
                // so the result is 3.
                offset -= spanCount * if (rem != 0) modulo + 1 else modulo
            }

            return offset

        }

        // If no laid-out view qualifies, the result falls back to the last or first item depending
        // on direction.
        return if (forwardDirection) layoutManager.itemCount - 1 else 0
    }
}
