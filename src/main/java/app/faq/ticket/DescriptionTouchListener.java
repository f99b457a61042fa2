/*
 * Touch handler for the ticket description field: while the field has focus it asks the parent not
 * to intercept touches, so gestures stay with the field. Without focus every event passes on
 * unconsumed.
 */
package app.faq.ticket;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.core.Preconditions;
import com.alsabex.selfcare.v2.faq.view.SendEmailTicketFragment;

public final class DescriptionTouchListener implements View.OnTouchListener {
    public final SendEmailTicketFragment fragment;

    public DescriptionTouchListener(SendEmailTicketFragment sendEmailTicketFragment) {
        this.fragment = sendEmailTicketFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int requestCodeBase;
        SendEmailTicketFragment sendEmailTicketFragment = this.fragment;
        requestCodeBase = SendEmailTicketFragment.requestCodeBase;
        Preconditions.checkNotNullParameter(sendEmailTicketFragment, "this$0");
        EditText editText = sendEmailTicketFragment.descriptionInput;
        // descriptionInput must be assigned before touches arrive; when it is null it is reported
        // as uninitialized.
        if (editText == null) {
            Preconditions.throwUninitialized("description");
            throw null;
        } else if (editText.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 255 keeps the action code without the pointer index bits; any code
            // other than 8 leaves the event unconsumed, while 8 lets the parent intercept again
            // and consumes the event.
            if ((motionEvent.getAction() & 255) != 8) {
                return false;
            }
            view.getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        } else {
            return false;
        }
    }
}
