/*
 * Holds the views of two different message layouts in one binding base. Each constructor fills
 * only its own group of public fields and leaves the other group null, so a subclass must call the
 * constructor that matches its layout. Code that reads a field must know which layout it has,
 * since fields from the other group are null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Message screens between guidelines: a countdown (message, timer, back button) and an
 * order confirmation (rows of label and value, disclaimer and continue button).
 */
public abstract class AbstractBinding extends ViewDataBinding {
    /**
     * btnBack through tvTimer are set only by the countdown constructor; none of these fields is
     * final, so any of them can be reassigned after construction.
     */
    public Button btnBack;

    public Guideline glEnd;

    public Guideline glEndDouble;

    public Guideline glStart;

    public Guideline glStartDouble;

    public TextView tvMsg;

    public TextView tvTimer;

    /**
     * amountInfo through titleText are set only by the confirmation constructor and stay null
     * after the countdown one.
     */
    public TextView amountInfo;

    public TextView amountText;

    public View amountView;

    public Button continueButton;

    public TextView dateInfo;

    public TextView dateText;

    public View dateView;

    public Guideline glLeft;

    public Guideline glLeftDouble;

    public Guideline glRight;

    public Guideline glRightDouble;

    public TextView itemInfo;

    public TextView itemText;

    public View itemView;

    public TextView orderConfirmationDisclaimer;

    public TextView statusInfo;

    public TextView statusText;

    public View statusView;

    public TextView titleText;

    /**
     * Countdown form: it stores the back button, four guidelines, message and timer, and every
     * confirmation field keeps its default null.
     */
    public AbstractBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnBack, Guideline glEnd, Guideline glEndDouble, Guideline glStart,
            Guideline glStartDouble, TextView tvMsg, TextView tvTimer) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.glEnd = glEnd;
        this.glEndDouble = glEndDouble;
        this.glStart = glStart;
        this.glStartDouble = glStartDouble;
        this.tvMsg = tvMsg;
        this.tvTimer = tvTimer;
    }

    /**
     * Confirmation form: each of the amount, date, item and status rows arrives as an info view, a
     * text view and its row view, followed by the guidelines, disclaimer and title; the countdown
     * fields stay null.
     */
    public AbstractBinding(Object bindingComponent, View root, int localFieldCount,
            TextView amountInfo, TextView amountText, View amountView, Button continueButton,
            TextView dateInfo, TextView dateText, View dateView, Guideline glLeft,
            Guideline glLeftDouble, Guideline glRight, Guideline glRightDouble, TextView itemInfo,
            TextView itemText, View itemView, TextView orderConfirmationDisclaimer,
            TextView statusInfo, TextView statusText, View statusView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.amountInfo = amountInfo;
        this.amountText = amountText;
        this.amountView = amountView;
        this.continueButton = continueButton;
        this.dateInfo = dateInfo;
        this.dateText = dateText;
        this.dateView = dateView;
        this.glLeft = glLeft;
        this.glLeftDouble = glLeftDouble;
        this.glRight = glRight;
        this.glRightDouble = glRightDouble;
        this.itemInfo = itemInfo;
        this.itemText = itemText;
        this.itemView = itemView;
        this.orderConfirmationDisclaimer = orderConfirmationDisclaimer;
        this.statusInfo = statusInfo;
        this.statusText = statusText;
        this.statusView = statusView;
        this.titleText = titleText;
    }
}
