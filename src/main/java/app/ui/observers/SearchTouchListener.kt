/*
 * Handles touches on the search EditText. A finger lift at or right of the right drawable's left
 * edge logs a click event with the current phrase, clears the field and consumes the event. Every
 * other touch returns false, so normal editing goes on.
 */
package app.ui.observers

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.google.gson.JsonObject

object SearchTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The cast requires an EditText, and index 2 requires a right compound drawable; otherwise
        // the listener throws.
        @Suppress("NAME_SHADOWING") val v = v as EditText

        // A tap on the right compound drawable clears the search field.
        if (event.action == MotionEvent.ACTION_UP &&
            event.rawX >= (v.right - v.paddingRight - v.compoundDrawables[2]
                .bounds.width())
        ) {
            // The phrase is read before setText(null), so the event records the text that was
            // cleared.
            ClickStreamTracker.send("f95358c6-32c8-4727-b1c5-aad2d78948cd", ViewIdentifierType.movies, null, UserAction.click,
                    arrayListOf("0d8a9832-9671-11e9-bc42-526af7764f64"), JsonObject().apply {
                addProperty("searchPhrase", v.text.toString())
            })

            v.setText(null)
            return true
        }
        return false
    }
}
