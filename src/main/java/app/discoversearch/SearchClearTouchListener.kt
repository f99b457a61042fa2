/*
 * Clears an EditText when a finger lifts over its right compound drawable. The view must be an
 * EditText that has a right drawable set.
 */
package app.discoversearch

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

object SearchClearTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        val edt = v as EditText
        if (event.action == MotionEvent.ACTION_UP) {
            // compoundDrawables[2] is the right drawable; a tap on it clears the field
            val rightDrawableStartPos =
                edt.right - edt.paddingRight - edt.compoundDrawables[2].bounds.width()
            // A touch outside the icon returns false, so normal text handling proceeds.
            if (event.rawX >= rightDrawableStartPos) {
                edt.setText(null)
                return true
            }
        }
        return false
    }
}
