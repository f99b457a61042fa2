/*
 * Abstract binding for the fragment_sphere_topup layout that keeps two buttons, a
 * PaymentMethodView, a PrefixedEditText and a footer TextView as final fields. A concrete subclass
 * supplies the views, and inflate obtains one through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class PaymentFormBinding extends ViewDataBinding {
 public static final int DEFAULT_VALUE = 0;

    public PaymentFormBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView paymentMethodView
        , com.alsabex.selfcare.v2.widgets.PrefixedEditText amountInput
        , android.widget.TextView footerText
        ) {
        // The constructor parameter amountInput is stored as etAmount, so callers reach the amount
        // field under that name.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.paymentMethodView = paymentMethodView;
        this.etAmount = amountInput;
        this.footerText = footerText;
    }
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView paymentMethodView;
    public final com.alsabex.selfcare.v2.widgets.PrefixedEditText etAmount;
    public final android.widget.TextView footerText;

    public static PaymentFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The inflated binding is cast to PaymentFormBinding, so the class registered for the
        // layout must extend it or a ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_topup, root, attachToRoot);
    }
}
