/*
 * Abstract binding for a payment summary screen. It exposes a submit button, a PaymentMethodView,
 * a constraint Group, an icon and four texts as public final fields, each assigned once in the
 * constructor. inflate builds the fragment_sphere_topup_status layout with DataBindingUtil and
 * returns the binding created for it, so a caller holding the result can reach every view through
 * these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;

public abstract class PaymentSummaryBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final PaymentMethodView paymentMethodView;
    @NonNull
    public final Group summaryGroup;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView footerText;

    /**
     * Arguments are positional: the button, the payment method view, the group and the image come
     * first, then the texts in the order title, subtitle, amount and footer.
     */
    public PaymentSummaryBaseBinding(Object component, View root, int index, @NonNull Button button0, @NonNull PaymentMethodView paymentMethodView0, @NonNull Group group, @NonNull ImageView imageView0, @NonNull TextView textView0, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {

        super(component, root, index);

        this.submitButton = button0;
        this.paymentMethodView = paymentMethodView0;
        this.summaryGroup = group;
        this.iconView = imageView0;
        this.titleText = textView0;
        this.subtitleText = textView1;
        this.amountText = textView2;
        this.footerText = textView3;
    }

    public static final int defaultIndex = 0;

    /**
     * As with LayoutInflater, a null root with attachToRoot false gives a view that is not
     * attached to any parent.
     */
    public static PaymentSummaryBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sphere_topup_status, root, attachToRoot);
    }
}
