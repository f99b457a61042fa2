/*
 * Fills the bottom sheet from a PopupInfo: price, title, description, footer and subtitle, with
 * the footer and subtitle hidden when empty. It also wires a dismiss button, and wires the
 * call-to-action button only when the info has an id. Without a PopupInfo the sheet dismisses
 * itself.
 */
package app.ui.rollover

import android.content.Context
import android.view.View
import app.ui.binding.BoostDialogBinding
import app.click.BoostBottomSheet
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse.PopupInfo
import app.popups.UnlimitedDataRollOverViewModel
import app.discover.feed.MultiActionClickListener

class RolloverPopupDialog(
    context: Context,
    private var popupInfo: PopupInfo?,
    var viewModel: UnlimitedDataRollOverViewModel,
    var type: String,
    var extra: String?
) : BoostBottomSheet(context) {

    override fun bind(binding: BoostDialogBinding) {
        val i = popupInfo
        if(i == null) {
            dismiss()
            return
        }

        // The cost row shows only when enabled is exactly false and a price exists. Enabled true
        // or null, or a null or empty price, hides it.
        binding.costContainer.visibility = if (
            (i.enabled == false )
            && !i.price.isNullOrEmpty())
            View.VISIBLE
        else
            View.GONE
        binding.dialogTotalCost.text = i.price
        binding.dialogTitle.text = i.popupTitle
        binding.dialogDescription.text = i.popupDescription
        binding.dialogDisclaimer.text = i.popupFooter
        binding.dialogDisclaimer.visibility =
            if (i.popupFooter.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        binding.dialogSubtitle.text = i.popupSubtitle
        binding.dialogSubtitle.visibility =
            if (i.popupSubtitle.isNullOrEmpty()) View.GONE
            else View.VISIBLE

        binding.dismissBtn.setOnClickListener {
            dismiss()
        }

        // Without an id the button keeps its layout text and gets no listener here. With an id, a
        // missing button title falls back to the subscribe string.
        if (i.id  != null ) {
            binding.dialogCta.apply {
                text = i.popupButton?.title ?: context.getString(R.string.plus_subscribe)
                setOnClickListener(MultiActionClickListener(this@RolloverPopupDialog, i, this, 2))
            }
        }
    }
}
