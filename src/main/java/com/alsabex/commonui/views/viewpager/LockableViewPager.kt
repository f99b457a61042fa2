/*
 * A ViewPager whose paging can be switched off: while swipeLocked is true, both touch hooks return
 * false without reaching ViewPager, so drags neither page it nor are taken from its children.
 */
package com.alsabex.commonui.views.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
    var swipeLocked = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !swipeLocked && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return !swipeLocked && super.onTouchEvent(ev)
    }
}
