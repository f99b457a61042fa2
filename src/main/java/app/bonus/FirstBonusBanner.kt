/*
 * Shows a banner with no header that holds an expiry date from user preferences and two click
 * targets, and fills all of it in addContentView. bindData does nothing, so the banner does not
 * change with a model. The view holder is kept in the view's tag, so repeated calls on the same
 * view look up its child views only once.
 */
package app.bonus

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.article.ActionClickListener
import app.http.request.ApiParsers
import app.listeners.ClickDispatcher
import app.prefs.UserPreferences
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager

class FirstBonusBanner(private val context: Context) :
    BaseCardView(context) {

    private class BannerViewHolder(view: View) {
        val timestampView: TextView = view.findViewById(R.id.circles_first_bonus_cardview_layout_banner_timestamp)
        val viewAllView: TextView = view.findViewById(R.id.circles_first_bonus_cardview_layout_banner_viewall)
        val nextIconView: ImageView = view.findViewById(R.id.circles_first_bonus_cardview_layout_banner_viewall_next_icon)
    }

    var deeplinkListener: DeeplinkManager.DeeplinkHost? = null

    override fun getViewType() = R.layout.circles_first_bonus_cardview_layout
    override fun hasAction() = false
    override fun hasHiddenHeader() = true
    override fun getTitle() = ""

    override fun addContentView(view: View) {
        // deeplinkListener stays null when the context does not implement
        // DeeplinkManager.DeeplinkHost.
        if (context is DeeplinkManager.DeeplinkHost) {
            deeplinkListener = context as DeeplinkManager.DeeplinkHost
        }

        var holder = view.tag as? BannerViewHolder?
        if (holder == null) {
            holder = BannerViewHolder(view)
            view.tag = holder
        }

        holder.apply {
            // The expiry date is formatted with the pattern dd MMM yyyy (day, short month name,
            // four-digit year) and put into the string resource's placeholder.
            timestampView.text = context.getString(R.string.circles_first_bonus_cardview_layout_banner_timestamp,
                ApiParsers.formatDateWithZone(UserPreferences.getInstance().getGoldenCircleExpiryDate(), false, "dd MMM yyyy")
            )

            // The view-all text and the next icon each get their own listener class and number, so
            // taps on them are handled apart.
            viewAllView.setOnClickListener(ClickDispatcher(this@FirstBonusBanner, 4))
            nextIconView.setOnClickListener(ActionClickListener(this@FirstBonusBanner, 3))
        }
    }

    override fun bindData(model: BaseDataModel?) {
    }
}
