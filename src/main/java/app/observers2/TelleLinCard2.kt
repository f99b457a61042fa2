package app.observers2

import android.content.Context
import android.view.View
import app.click.BoostBottomSheet
import app.ui.binding.BoostDialogBinding
import app.ui.observers.ClickHandler
import com.alsabex.selfcare.id.R

class TelleLinCard2(context: Context, private val apiViewModel: TelleLinViewModel) : BoostBottomSheet(context) {

    override fun bind(binding: BoostDialogBinding) {
        val currentState = apiViewModel.planState.value
        val product = currentState?.data?.offerDetails?.product
        // Treats a missing plan or a null enabled flag as not subscribed.
        val subscribed = apiViewModel.planState.value?.data?.enabled ?: false

        // Hidden first so a missing product leaves no stale description from an earlier bind.
        binding.popupDescriptionText.visibility = View.GONE

        // Without a product the rest of the sheet is left as it was, including the subscribe
        // listener.
        if (product == null) {
            return
        }

        val popUpDescription = product.popupDescription

        binding.popupDescriptionText.visibility = View.VISIBLE
        binding.popupDescriptionText.text = popUpDescription

        binding.subtitleText.text = product.subtitle

        val popUpFooter = product.popupFooter

        binding.popupFooterText.visibility = View.VISIBLE
        binding.popupFooterText.text = popUpFooter

        // Runs only for a non-empty subtitle, which makes the subtitle visible; otherwise it keeps
        // its earlier visibility.
        product.subtitle.isNotNullAndEmpty {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = this
        }


        // Price shows only to users not yet subscribed who have a non-empty price.
        binding.priceContainer.visibility = if (!subscribed && product.price.isNotNullAndEmpty()) View.VISIBLE else View.GONE

        binding.priceText.text = product.price

        binding.closeButton.setOnClickListener(ClickHandler(this))

        binding.subscribeButton.apply {
            text = context.getString(if (subscribed) R.string.plus_unsubscribe else R.string.plus_subscribe)

            // Receives the state read at bind time; rebinding is needed for later plan changes.
            setOnClickListener(SubscribeClickListener(this@TelleLinCard2, product, subscribed, binding.subscribeButton))
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
