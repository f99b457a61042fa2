/*
 * On a dialog click, releases the seats currently offered for the fragment's product through the
 * seat view model. Two handlers are subscribed to the result, one for success and one for error.
 * This method neither dismisses the dialog nor calls the selection listener; both are passed, with
 * the fragment, to whichever handler runs.
 */
package app.callbacks5;

import android.content.DialogInterface;

import app.core.Preconditions;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView;
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.SelectEventSeatViewModel;

public final class SeatDialogClickListener implements DialogInterface.OnClickListener {
    public final SelectEventSeatFragment fragment;

    /**
     * Passed unchanged to both result handlers; nothing here checks it for null.
     */
    public final SelectEventSeatFragment.ChangeSelectionListener listener;

    public SeatDialogClickListener(SelectEventSeatFragment selectEventSeatFragment, SelectEventSeatFragment.ChangeSelectionListener changeSelectionListener) {
        this.fragment = selectEventSeatFragment;
        this.listener = changeSelectionListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SelectEventSeatFragment selectEventSeatFragment = this.fragment;
        SelectEventSeatFragment.ChangeSelectionListener changeSelectionListener = this.listener;
        int i2 = SelectEventSeatFragment.DEFAULT_INDEX;
        Preconditions.checkNotNullParameter(selectEventSeatFragment, "this$0");
        SelectEventSeatViewModel seatViewModel = selectEventSeatFragment.getSeatViewModel();
        String str = selectEventSeatFragment.productId;
        // Both productId and seatOfferView must be set before the click. If either is null, the
        // uninitialized-property error is raised and no release request is made.
        if (str != null) {
            EventSeatOfferView eventSeatOfferView = selectEventSeatFragment.seatOfferView;
            if (eventSeatOfferView != null) {
                seatViewModel.releaseSeats(str, eventSeatOfferView.getSeatsOffered()).subscribe(
                        new EventSeatResponseHandler(selectEventSeatFragment, changeSelectionListener, dialogInterface),
                        new EventSeatErrorHandler(selectEventSeatFragment, dialogInterface, changeSelectionListener));
            } else {
                Preconditions.throwUninitialized("seatOfferView");
                throw null;
            }
        } else {
            Preconditions.throwUninitialized("productId");
            throw null;
        }
    }
}
