/*
 * Base binding for a bill history row. It keeps the amount text, billing-cycle text, PDF button
 * container and send-email button that a concrete subclass hands over after it maps its layout
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BillHistoryBaseBinding extends ViewDataBinding {
    public final TextView billAmount;
    public final RelativeLayout billPdfButtonView;
    public final TextView billingCycle;
    public final Button sendEmailButton;
    
    /**
     * The constructor takes eight views but stores only four. The amount layout, PDF icon, PDF
     * label and billing container are accepted and then dropped.
     */
    public BillHistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView billAmount, LinearLayout billAmountLayout, ImageView billPdfButton, TextView billPdfButtonText, RelativeLayout billPdfButtonView, RelativeLayout billingContainer, TextView billingCycle, Button sendEmailButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billAmount = billAmount;
        this.billPdfButtonView = billPdfButtonView;
        this.billingCycle = billingCycle;
        this.sendEmailButton = sendEmailButton;
    }
}
