package com.alsabex.selfcare.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A linear layout manager whose items shrink the further they are from the middle of the list, so
 * the centred item stands out.
 */
class ZoomLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /** Where the full-size item sits: in the middle of the list, or at its start edge. */
    enum class ZoomGravity { CENTER, START }

    private var gravity = ZoomGravity.CENTER

    constructor(context: Context, orientation: Int, reverseLayout: Boolean, gravity: ZoomGravity) :
        this(context, orientation, reverseLayout) {
        this.gravity = gravity
    }

    private val shrinkAmount = 0.15f
    private val shrinkDistance = 0.9f

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) scaleChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (orientation == VERTICAL) scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val size = if (orientation == HORIZONTAL) width else height
        if (size == 0) return
        val distanceLimit = shrinkDistance * size / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMiddle = if (orientation == HORIZONTAL) {
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            } else {
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            }
            // With START gravity the full-size point is half an item in from the start edge.
            val childSize = if (orientation == HORIZONTAL) getDecoratedMeasuredWidth(child) else getDecoratedMeasuredHeight(child)
            val middle = if (gravity == ZoomGravity.START) {
                (if (orientation == HORIZONTAL) paddingLeft else paddingTop) + childSize / 2f
            } else size / 2f
            val distance = min(distanceLimit, abs(middle - childMiddle))
            val scale = 1f - shrinkAmount * distance / distanceLimit
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
