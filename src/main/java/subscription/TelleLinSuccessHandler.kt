package subscription

import android.widget.CompoundButton
import com.alsabex.selfcare.v2.dialogs.ProductPopupBottomSheetDialog

/**
 * A consent check box of the product popup: ticking one takes it off the count of consents still
 * to accept, unticking puts it back, and the action button follows the count.
 */
class TelleLinSuccessHandler(private val dialog: ProductPopupBottomSheetDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dialog.consentCount += if (isChecked) -1 else 1
        dialog.updateSubmitButton()
    }
}
