/*
 * Handles the HTTP response to a seat change. A successful status clears the offer view's
 * selection and confirms the listener. Any other status dismisses the dialog and cancels the
 * listener. isSuccessful holds only for codes 200 to 299, so a 409, for example, takes the cancel
 * path.
 */
package app.callbacks5;

import android.content.DialogInterface;

import app.core.Preconditions;
import io.reactivex.functions.Consumer;

import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView;

import retrofit2.Response;

public final class EventSeatResponseHandler implements Consumer {

    public final SelectEventSeatFragment fragment;
    public final SelectEventSeatFragment.ChangeSelectionListener listener;
    public final DialogInterface dialog;

    @Override
    public final void accept(Object obj) {
        SelectEventSeatFragment fragment = this.fragment;
        SelectEventSeatFragment.ChangeSelectionListener listener = this.listener;
        DialogInterface dialog = this.dialog;
        Response response = (Response) obj;
        int i = SelectEventSeatFragment.DEFAULT_INDEX;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // On success this handler leaves the dialog open; only the failure branch dismisses it.
        if (response.isSuccessful()) {
            EventSeatOfferView seatOfferView = fragment.seatOfferView;
            // An unset offer view throws here, before onConfirm, so the listener is not confirmed
            // in that case.
            if (seatOfferView == null) {
                Preconditions.throwUninitialized("seatOfferView");
                throw null;
            }
            seatOfferView.clearSelection();
            if (listener != null) {
                listener.onConfirm();
            }
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public EventSeatResponseHandler(SelectEventSeatFragment fragment, SelectEventSeatFragment.ChangeSelectionListener listener, DialogInterface dialog) {
        this.fragment = fragment;
        this.listener = listener;
        this.dialog = dialog;
    }
}
