/*
 * Bottom sheet for an add-on option that can be turned on or off. enabled picks everything: an
 * enabled item has its cost hidden, is labeled unsubscribe and calls unsubscribe; a disabled one
 * is labeled subscribe and calls subscribe. Both calls get the button view.
 */
package subscription3

import android.content.Context
import android.view.View
import app.addons.PlusOptionItem
import app.callbacks7.DashboardViewModel
import app.click.BoostBottomSheet
import app.shop2.ShopTracker
import app.ui.binding.BoostDialogBinding
import com.alsabex.selfcare.id.R

class SubscriptionItem(
    context: Context,
    val item: PlusOptionItem,
    @JvmField val apiViewModel: DashboardViewModel,
    @JvmField val shopInstrumentation: ShopTracker
) : BoostBottomSheet(context) {

    companion object {
        const val viewType = 0
    }

    override fun bind(binding: BoostDialogBinding) {
        binding.dialogTitle.text = item.popupTitle

        // The text is set first; the view is made visible only when the subtitle is non-empty.
        binding.dialogSubtitle.text = item.popupSubtitle
        if (!item.popupSubtitle.isNullOrEmpty()) {
            binding.dialogSubtitle.visibility = View.VISIBLE
            binding.dialogSubtitle.text = item.popupSubtitle
        }

        binding.dialogDescription.text = item.popupDesc
        if (!item.popupFooter.isNullOrEmpty()) {
            binding.dialogDisclaimer.visibility = View.VISIBLE
            binding.dialogDisclaimer.text = item.popupFooter
        }

        // Example: a disabled item priced "10" shows the cost row, while an enabled item or one
        // with no price hides it.
        binding.costContainer.visibility =
            if (item.enabled || item.price.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.dialogTotalCost.text = item.price

        binding.dismissBtn.setOnClickListener { dismiss() }
        binding.dialogCta.text = binding.dialogCta.context.getString(if (item.enabled) R.string.plus_unsubscribe else R.string.plus_subscribe)
        // enabled is read when clicked, so the action follows the item's state at that moment.
        binding.dialogCta.setOnClickListener {
            if (item.enabled) {
                apiViewModel.unsubscribe(item, binding.dialogCta)
            } else {
                apiViewModel.subscribe(item, binding.dialogCta)
            }
        }
    }
}
