/*
 * Fills the treasure area from a NotificationCard and a ButtonCard, each used only when exactly
 * one is present, and returns null when both are missing. The stub is inflated on first use and
 * looked up by its inflated id afterwards. The notification card drives a floating button with a
 * remote image, a tint and a count badge, and the button card drives a titled button.
 */
package ui.components

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import app.analytics2.IActionTypeController
import app.ui.billing.ActionClickListener
import app.glide.ImageRequestManager
import app.tile.NotificationCard
import app.tile.ButtonCard
import com.alsabex.selfcare.id.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import widget.click.HeroClickListener

class TreasureBlock : ComponentBlock() {

    override fun inflateView(
        parent: View,
        actionHandler: IActionTypeController,
        payload: Bundle?
    ): View? {
        val notificationData = components?.filterIsInstance(NotificationCard::class.java)?.singleOrNull()
        val titleData = components?.filterIsInstance(ButtonCard::class.java)?.singleOrNull()

        if (notificationData == null && titleData == null) {
            return null
        }

        // After the first inflate the stub leaves the hierarchy, so the lookup returns null and
        // the inflated id is used.
        val view: View = parent.findViewById<ViewStub>(R.id.stubTreasure)?.inflate()
            ?: parent.findViewById(R.id.stubTreasureInflated)

        notificationData?.let {
            val button = view.findViewById<FloatingActionButton>(R.id.listen_button)
            val textOne = view.findViewById<TextView>(R.id.textOne)

            button.visibility = View.VISIBLE
            textOne.visibility = View.VISIBLE

            (Glide.with(view) as ImageRequestManager).loadString(it.data!!.imageUrl)
                .placeholder(R.drawable.ic_treasure).into(button)

            button.setOnClickListener(ActionClickListener(actionHandler, it, 1))

            // A null or unparsable color such as "not-a-color" makes parseColor throw, so the
            // resource color is used.
            val backGColor = try {
                Color.parseColor(it.data!!.backgroundColor)
            } catch (ex: Exception) {
                ContextCompat.getColor(view.context, R.color.circlesSeconday_03)
            }
            button.backgroundTintList = ColorStateList.valueOf(backGColor)
            val cnt = it.data!!.notificationCount
            textOne.text = "$cnt"
            // A count of 3 shows "3"; a count of 0 hides the badge made visible above.
            textOne.isVisible = cnt > 0
        }

        titleData?.let {
            val button = view.findViewById<Button>(R.id.button)
            // Without data the button is hidden; without a ButtonCard it is left untouched.
            if (it.data != null) {
                button.text = it.data?.title
                button.visibility = View.VISIBLE
                button.setOnClickListener(HeroClickListener(actionHandler, it, payload, 2))
            } else {
                button.visibility = View.GONE
            }
        }

        return view
    }
}
