/*
 * Fills a bottom-sheet dialog with the details of one DiscountAddon. bind copies the item's title,
 * description, price and button title into the dialog views. The subtitle and footer views are
 * revealed only when the item has those texts. The dismiss button and the call-to-action button
 * each get a listener that wraps this view with its own code (13 and 6), so the listener can tell
 * which button was pressed.
 */
package app.addon

import android.content.Context
import android.view.View
import app.analytics.AnalyticsTracker
import app.cinemas.ClickHandler
import app.click.BoostBottomSheet
import app.ui.actions.ActionClickListener
import app.ui.binding.BoostDialogBinding
import com.alsabex.api.model.shop.DiscountAddon
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel

class DiscountAddonView(
    context: Context,
    val item: DiscountAddon,
    val ssViewModel: RalneNorOrderViewModel,
    val instrumentation: AnalyticsTracker
) : BoostBottomSheet(context) {

    override fun bind(binding: BoostDialogBinding) {
        with(binding) {
            dialogTitle.text = item.popupTitle
            dismissBtn.setOnClickListener(ActionClickListener(this@DiscountAddonView, 13))
            // The subtitle is revealed only when it is non-null and non-empty; otherwise its
            // visibility stays as the layout set it.
            item.popupSubTitle?.apply {
                if (isNotEmpty()) {
                    dialogSubtitle.visibility = View.VISIBLE
                    dialogSubtitle.text = item.popupSubTitle
                }
            }
            dialogDescription.text = item.popupDescription
            dialogTotalCost.text = item.price

            dialogCta.apply {
                // A missing button leaves the call-to-action text null.
                text = item.button?.title
                setOnClickListener(ClickHandler(this@DiscountAddonView, dialogCta, 6))
            }

            // Unlike the subtitle, the footer is revealed whenever it is non-null, with no
            // emptiness check.
            item.popupFooter?.apply {
                dialogDisclaimer.text = this
                dialogDisclaimer.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE :Int = 0
    }
}
