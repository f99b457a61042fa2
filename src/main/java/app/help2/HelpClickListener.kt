package app.help2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.api.model.shop.DiscountAddon
import com.alsabex.commonui.views.LoadingTextView
import com.alsabex.selfcare.v2.dialogs.ProductPopupBottomSheetDialog

/**
 * kind 0: hands a tapped help entry and its current position to the adapter's click callback.
 * kind 1: the action button of a discounted add-on popup: buys the add-on through the dashboard's
 * view model (whose discount popup then shows the result) and closes the popup.
 */
class HelpClickListener(
    private val adapter: Any,
    private val item: Any,
    private val holder: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val button = adapter as LoadingTextView
                val addon = item as DiscountAddon
                val dialog = holder as ProductPopupBottomSheetDialog
                button.setLoading(button.context, true)
                dialog.viewModel.submitPurchase(addon.id.orEmpty(), addon.productAction.orEmpty(), addon.purchaseStatus)
                dialog.dismiss()
            }
            else -> (adapter as HelpSectionAdapter).onItemClick(item, (holder as RecyclerView.ViewHolder).bindingAdapterPosition)
        }
    }
}
