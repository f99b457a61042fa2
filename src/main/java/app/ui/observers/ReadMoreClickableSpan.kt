/*
 * Toggles the text between its two states. It restores the full text saved in the tag, then adds
 * the link again through applyViewMoreLink.
 */
package app.ui.observers

import android.view.View
import android.widget.TextView
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout
import com.alsabex.selfcare.id.R

class ReadMoreClickableSpan(val layout: MovieInfoCardLayout, val textView: TextView, val expanded: Boolean) : MovieInfoCardLayout.StyledClickableSpan(true) {
    override fun onClick(widget: View) {
        // Reassigning the same layoutParams requests a new layout for the text view.
        textView.layoutParams = textView.layoutParams
        textView.setText(textView.tag.toString(), TextView.BufferType.SPANNABLE)
        textView.invalidate()
        // An expanded span adds the lab_view_less link with -1 and false; a collapsed one adds
        // lab_view_more with 3 and true.
        if (expanded) {
            val readMore = layout.context.resources.getString(R.string.lab_view_less)
            layout.applyViewMoreLink(textView, -1, readMore, false)
        } else {
            val readLess = layout.context.resources.getString(R.string.lab_view_more)
            layout.applyViewMoreLink(textView, 3, readLess, true)
        }
    }
}
