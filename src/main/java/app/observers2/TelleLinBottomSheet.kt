/*
 * Fills the boost dialog from the plan in apiViewModel.planState: the product's description,
 * subtitle, footer and price, and an action button that says subscribe or unsubscribe by the
 * plan's enabled flag. bind reads planState's current value once, so a later change to planState
 * doesn't redraw the sheet until bind runs again.
 */
package app.observers2

import android.content.Context
import android.view.View
import app.click.BoostBottomSheet
import app.ui.binding.BoostDialogBinding
import app.ui.observers.ClickHandler
import com.alsabex.selfcare.id.R

class TelleLinBottomSheet(context: Context, @JvmField val apiViewModel: TelleLinViewModel) : BoostBottomSheet(context) {

    override fun bind(binding: BoostDialogBinding) {
        val currentState = apiViewModel.planState.value
        val product = currentState?.data?.offerDetails?.product
        val subscribed = apiViewModel.planState.value?.data?.enabled ?: false

        // The description is hidden first so it stays hidden when there is no product, and the
        // early return leaves every other view untouched.
        binding.dialogDescription.visibility = View.GONE

        if (product == null) {
            return
        }

        val popUpDescription = product.pop_description

        binding.dialogDescription.visibility = View.VISIBLE
        binding.dialogDescription.text = popUpDescription

        binding.dialogSubtitle.text = product.subtitle

        val popUpFooter = product.popupFooter

        binding.dialogDisclaimer.visibility = View.VISIBLE
        binding.dialogDisclaimer.text = popUpFooter

        product.subtitle.isNotNullAndEmpty {
            binding.dialogSubtitle.visibility = View.VISIBLE
            binding.dialogSubtitle.text = this
        }


        // The cost row shows only to a user not yet subscribed and only with a price. For example,
        // a subscribed plan hides the row whatever the price.
        binding.costContainer.visibility = if (!subscribed && product.price.isNotNullAndEmpty()) View.VISIBLE else View.GONE

        binding.dialogTotalCost.text = product.price

        binding.dismissBtn.setOnClickListener(ClickHandler(this, 1))

        binding.dialogCta.apply {
            text = context.getString(if (subscribed) R.string.plus_unsubscribe else R.string.plus_subscribe)

            // The listener gets the same subscribed flag as the button label, so the tap acts on
            // the state the text shows.
            setOnClickListener(SubscribeClickListener(this@TelleLinBottomSheet, product, subscribed, binding.dialogCta))
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
