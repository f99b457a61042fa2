/*
 * Handles a failed seat request as an RxJava consumer. It maps the throwable to a service
 * exception and shows that exception's message and title in the seat screen's error dialog. It
 * then dismisses the given dialog and cancels the selection listener. The constructor captures all
 * three collaborators, and the dialog and listener may be null, in which case their steps are
 * skipped.
 */
package app.callbacks5;

import android.content.Context;
import android.content.DialogInterface;

import app.core.Preconditions;
import io.reactivex.functions.Consumer;

import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;

import service.errors.ServiceErrorMapper;

public final class EventSeatErrorHandler implements Consumer {

    public final SelectEventSeatFragment fragment;
    public final DialogInterface dialog;
    public final SelectEventSeatFragment.ChangeSelectionListener listener;

    @Override
    public final void accept(Object obj) {
        SelectEventSeatFragment fragment = this.fragment;
        DialogInterface dialog = this.dialog;
        SelectEventSeatFragment.ChangeSelectionListener listener = this.listener;
        Throwable throwable = (Throwable) obj;
        int i = SelectEventSeatFragment.DEFAULT_INDEX;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // With no context, as when the fragment is not attached, no error dialog is shown. The
        // dialog is still dismissed and the listener still cancelled.
        if (context != null) {
            Preconditions.checkNotNullMessage(throwable, "it");
            GeneralServiceException exception = ServiceErrorMapper.toServiceException(throwable, context);
            fragment.showErrorDialog(exception.getMessage(), exception.getTitle());
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onCancel();
        }
    }

    public EventSeatErrorHandler(SelectEventSeatFragment fragment, DialogInterface dialog, SelectEventSeatFragment.ChangeSelectionListener listener) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.listener = listener;
    }
}
