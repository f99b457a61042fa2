/*
 * A single View.OnClickListener shared by several screens: the integer type picks a branch, and
 * that branch casts first and second to the objects it expects before passing the click on to
 * them. Callers must pair each type with matching objects, because the unchecked casts throw
 * ClassCastException otherwise. Type 0 logs an analytics event and hands a feed item's deeplink
 * and title to a callback. Type 1 turns a hero item into an OPEN_SCREEN action for its widget.
 * Type 2 pushes a bill banner button's action into the view model, type 3 forwards an action to a
 * delegate's handler, and any other value sends a promotion banner's action to the hosting
 * activity and closes the dialog.
 */
package app.discover.feed

import android.os.Bundle
import android.view.View
import action.model.ActionItem
import analytics.AnalyticsTracker
import app.bills2.BillsBannerItem
import app.callbacks4.BillsAdapter
import app.promo3.PromotionBanner
import app.quilt.adapters.SecondaryButtonCarouselDelegate
import app.widget2.HeroComponentData
import com.alsabex.api.model.common.Action
import app.analytics2.IActionTypeController
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType
import com.alsabex.selfcare.noncircles.ui.velrivel.widget.BaseWidget
import com.alsabex.selfcare.noncircles.ui.velrivel.widget.HeroWidget
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.v2.shop.view.PromotionDialogFragment

// Shared click listener; type selects which screen's handler runs
class ActionClickListener2(val first: Any?, val second: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val callback = first as (String?, String?, String, String) -> Unit
                val item = second as FeedItemModel
                AnalyticsTracker.trackEvent("discoverSeeAllEventsClicked", "Discover", "Discover See all events button clicked", "", 0)
                // The two trailing arguments are always empty strings here, so the callback only
                // ever receives the item's deeplink and title from this branch.
                callback(item.deeplink, item.title, "", "")
            }
            1 -> {
                val data = first as HeroComponentData
                val widget: BaseWidget = second as HeroWidget
                var action: ActionItem? = null
                // Only "movie" and "event" items build an action; any other type, including null,
                // leaves action null and the click does nothing.
                if (data.type == "movie") {
                    val bundle = Bundle()
                    bundle.putString("movie_id", data.id)
                    bundle.putString("movie_name", data.title)
                    bundle.putString("movie_poster_url", data.image)
                    // The numeric screen_id selects the target screen, and the bundle travels with
                    // it as that screen's arguments.
                    action = ActionItem(ActionType.OPEN_SCREEN, mapOf("screen_id" to 10037, "arguments" to bundle))
                } else if (data.type == "event") {
                    val bundle = Bundle()
                    bundle.putString("feed_article_id", data.id)
                    action = ActionItem(ActionType.OPEN_SCREEN, mapOf("screen_id" to 10009, "arguments" to bundle))
                }
                if (action != null) {
                    widget.dispatchAction(action)
                }
            }
            2 -> {
                val adapter = first as BillsAdapter
                val data = second as BillsBannerItem
                val billsViewModel: BillsViewModel = adapter.billsViewModel
                val header = data.bannerItem.button
                // A banner without a button, or a button without an action, sets null on
                // popupAction instead of being skipped.
                billsViewModel.popupAction.setValue(header?.action)
            }
            3 -> {
                val delegate = first as SecondaryButtonCarouselDelegate
                val action = second as Action
                delegate.handler.sendAction(action)
            }
            else -> {
                val fragment = first as PromotionDialogFragment
                val banner = second as PromotionBanner
                // The fragment's activity must implement IActionTypeController; if it does not, or
                // is null, the cast throws before the dialog is dismissed.
                val controller = fragment.activity as IActionTypeController
                controller.onAction(banner.actionButton?.action, null)
                fragment.dismiss()
            }
        }
    }
}
