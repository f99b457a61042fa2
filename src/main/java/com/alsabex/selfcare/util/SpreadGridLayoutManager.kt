package com.alsabex.selfcare.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

/**
 * A grid layoutmanager with evenly spread grid items filling the viewport/RecyclerView.
 * View height (horizontal) or width (vertical) minus the padding and the item margins,
 * then divided by the number of items per span.
 */
class SpreadGridLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Every layout params object this manager hands out passes through spreadItemSizes, so items
     * get the spread size whichever generator RecyclerView calls.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp = super.generateDefaultLayoutParams()
        return spreadItemSizes(lp)
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?) =
        spreadItemSizes(LayoutParams(context, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)
        return spreadItemSizes(layoutParams)
    }

    /**
     * Sets the item height (horizontal) or width (vertical) on the layoutparams.
     * round() is used so that the item sizes in total fill the viewport size.
     */
    fun spreadItemSizes(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        return lp.apply {
            if (orientation == RecyclerView.HORIZONTAL) {
                val size =
                    this@SpreadGridLayoutManager.height - paddingBottom - paddingTop - bottomMargin - topMargin
                // Fractional division, so ceil below rounds a partial row up; with 10 items and 3
                // spans this gives 4. Fewer items than spans gives 1.
                val itemCount = itemCount.toDouble() / spanCount
                // Example: 900 px tall, 20 px padding and margins, 3 items per span gives
                // round(880 / 3.0) = 293 px.
                height = Math.round(size / ceil(itemCount.toDouble())).toInt()
            } else if (orientation == RecyclerView.VERTICAL) {
                val size =
                    this@SpreadGridLayoutManager.width - paddingRight - paddingLeft - rightMargin - leftMargin
                val itemCount = itemCount.toDouble() / spanCount
                // The same split along the width: 1080 px minus 40 px of padding and margins over
                // 4 items per span gives 260 px.
                width = Math.round(size / ceil(itemCount.toDouble())).toInt()
            }
        }
    }
}
