/*
 * Row holder for the feedback link: a tap anywhere on the constraint layout goes to a
 * ClickListener built with this holder and the code 1.
 */
package app.ui.carousel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.click2.ClickListener
import app.ui.observers.Refreshable
import com.alsabex.selfcare.id.R

class FeedbackLinkHolder(view: View) : RecyclerView.ViewHolder(view) {
    var presenter: Refreshable? = null

    init {
        view.findViewById<ConstraintLayout>(R.id.cl_feedback_link)
                .setOnClickListener(ClickListener(this, 1))
    }

    companion object {
        const val VIEW_TYPE_FEEDBACK = 0
    }
}
