/*
 * Wraps an AddonsCardV2 controller in a FrameLayout so it serves as a dashboard card of type
 * ADDON. The controller is built once in init with a listener that ignores row clicks, and its
 * view is inflated straight into this layout. New data then flows only through onCardSelected,
 * which keeps this view's data field and visibility current and pushes a copy into the controller.
 */
package app.shop.addons

import addon.AddonsCardV2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.addons.AddonsData
import app.animation.ViewUtils
import app.callbacks7.DashboardViewModel
import logging.Logger2
import app.observers3.CardCallback
import app.observers3.CardItem
import app.shop2.ShopTracker
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType

// Card view hosting the addons card controller
class AddonsCardView(context: Context, val shopInstrumentation: ShopTracker, data : AddonsData, val apiViewModel: DashboardViewModel) : FrameLayout(context), CardCallback{

    private var controller: AddonsCardV2
    var data : AddonsData = data

    init {

        controller = AddonsCardV2(context,shopInstrumentation, data, NoOpCardListener(), apiViewModel)
        val view = controller.getView(null, LayoutInflater.from(context), this)
        // Adds 16dp of bottom spacing under the card content.
        view.setPadding(0, 0, 0, ViewUtils.dpToPx(context, 16f))
        addView(view)
    }


    /***
     * Applies new addons data to the card; the controller re-renders only
     * when the title or the list of addons has changed.
     */
    override fun onCardSelected(cardData: CardItem) {
        if(cardData is AddonsData) {
            // Returning here also skips the visibility update below.
            if(cardData == data) return
            data = cardData
            this.visibility = if(data.list.isNotEmpty())  View.VISIBLE else View.GONE
            controller.let {
                // Compares with the controller's own data, since this view's data field was
                // already overwritten above.
                if(data.title == it.addonsData.title && data.list == it.addonsData.list ){
                    Logger2.instance.log("AddonsCardGraphApi data is the same. Skipp card update")
                } else {
                    // Gives the controller a copy rather than this view's own instance.
                    it.addonsData = data.copy()
                    it.renderAddons()
                }
            }
        }
    }

    override fun getCardType(): CardType {
        return CardType.ADDON
    }

    class NoOpCardListener : AddonsCardV2.AddonRowListener{
        override fun onAddonClicked(view: View, isEnabled: Boolean) {}
    }
}
