package app.adapters

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

object SearchClearTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Index 2 in compoundDrawables is the right (end) drawable; the touch check fails if it is
        // null.
        val mDrawableRight = 2
        val et = v as EditText
        // Clears the text when the touch is released over the right compound drawable
        if (event.action == MotionEvent.ACTION_UP && event.rawX >= et.right - et.paddingRight - et.compoundDrawables[mDrawableRight].bounds.width()) {
            et.setText(null)
            return true
        }


        return false
    }
}
