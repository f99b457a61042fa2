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
    private val item: DiscountAddon,
    private val ssViewModel: RalneNorOrderViewModel,
    private val instrumentation: AnalyticsTracker
) : BoostBottomSheet(context) {

    /**
     * The close view gets an action listener bound to this sheet.
     */
    override fun bind(binding: BoostDialogBinding) {
        with(binding) {
            titleText.text = item.popupTitle
            closeView.setOnClickListener(ActionClickListener(this@DiscountAddonView))
            // Subtitle stays at its layout visibility when null or empty; only non-empty text
            // makes it visible.
            item.popupSubTitle?.apply {
                if (isNotEmpty()) {
                    subtitleText.visibility = View.VISIBLE
                    subtitleText.text = item.popupSubTitle
                }
            }
            descriptionText.text = item.popupDescription
            priceText.text = item.price

            actionButton.apply {
                text = item.button?.title
                // The button click is routed through the order view model, carrying this addon and
                // the button view for tracking.
                setOnClickListener(ClickHandler(processor = ssViewModel,
                    item = item,
                    view = actionButton,
                    instrumentation = instrumentation
                    )
                )
            }

            // Footer is shown only when present; a null footer leaves its layout visibility
            // untouched.
            item.popupFooter?.apply {
                footerText.text = this
                footerText.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE :Int = 0
    }
}
