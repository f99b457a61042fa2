package app.dialogs

import android.content.DialogInterface
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView

/**
 * Choice-dialog click listener; kind picks what the tapped item does. Kind 0: the tapped entry of
 * items is the seat quantity for the offer view (target); the dialog then closes.
 */
class DialogClickDispatcher(val items: List<String>, val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            else -> {
                (target as EventSeatOfferView).setSelectedQty(items[which].toInt())
                dialog.dismiss()
            }
        }
    }
}
