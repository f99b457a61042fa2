/*
 * Fills a bottom-sheet dialog from one popup's data: price, title, description, disclaimer, a
 * dismiss button and a call-to-action button. When the popup data is null, bind sets nothing, so
 * the dialog keeps the defaults from its layout. viewModel and type are public fields that are not
 * read here.
 */
package app.ui.billing

import android.content.Context
import android.view.View
import app.click.BoostBottomSheet
import app.ui.binding.BoostDialogBinding
import app.dashboard.cards2.ActionClickListener as LoadingClickListener
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import app.ui.listeners.ActionClickListener

class InfiniteItemBinder(
    context: Context,
    private var uiState: CirclesInfiniteManageModel.PopupInfo?,
    var viewModel: CirclesInfiniteViewModel,
    var type: String
) : BoostBottomSheet(context) {

    override fun bind(binding: BoostDialogBinding) {
        uiState?.let { popupInfo ->
            with(binding) {
                dialogTotalCost.text = popupInfo.price
                // Price section only shows for a disabled offer that has a price
                costContainer.visibility = if (!popupInfo.enabled && popupInfo.price.isNotEmpty()) View.VISIBLE else View.GONE
                dialogTitle.text = popupInfo.title
                dialogDescription.text = popupInfo.desc
                dialogDisclaimer.text = popupInfo.footer
                // The disclaimer is hidden whenever the footer text is empty.
                dialogDisclaimer.visibility = if (popupInfo.footer.isNotEmpty()) View.VISIBLE else View.GONE

                // The dismiss listener gets this sheet and code 4. The call-to-action listener
                // gets the popup id, the button itself and code 1. Those listener classes decide
                // what each code does.
                dismissBtn.setOnClickListener(
                    ActionClickListener(
                        this@InfiniteItemBinder, 4
                    )
                )
                val id = popupInfo.id

                dialogCta.apply {
                    text = popupInfo.button_title
                    setOnClickListener(
                        LoadingClickListener(this@InfiniteItemBinder, id, this, 1)
                    )
                }
            }
        }

    }

}
