/*
 * Applies seatIndex as the selected quantity on offerView once the change is confirmed; cancelling
 * leaves the view unchanged.
 */
package app.seats

import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment.ChangeSelectionListener
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView

class SeatOfferCallback(val offerView:EventSeatOfferView, val seatIndex:Int):ChangeSelectionListener{
    override fun onConfirm() {
       offerView.setSelectedQty(seatIndex)
    }

    override fun onCancel() {

    }
}
