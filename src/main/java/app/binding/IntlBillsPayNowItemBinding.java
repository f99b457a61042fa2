/*
 * Abstract binding for a pay-now item that exposes two buttons, an info icon and three texts as
 * public final fields. The static inflate builds the intl_bills_pay_now_item layout through
 * DataBindingUtil and returns the binding created for that layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IntlBillsPayNowItemBinding extends ViewDataBinding {
    @NonNull
    public final Button neutralButton;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final ImageView faqIcon;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    /**
     * Mapping is positional: button0 becomes neutralButton and button1 becomes positiveButton,
     * then the image becomes faqIcon and the texts fill amountText, titleText and messageText in
     * that order.
     */
    public IntlBillsPayNowItemBinding(Object component, View root, int index, @NonNull View view0, @NonNull Button button0, @NonNull Button button1, @NonNull ImageView imageView0, @NonNull TextView textView0, @NonNull TextView textView1, @NonNull TextView textView2) {

        super(component, root, index);

        this.neutralButton = button0;
        this.positiveButton = button1;
        this.faqIcon = imageView0;
        this.amountText = textView0;
        this.titleText = textView1;
        this.messageText = textView2;
    }

    public static final int defaultIndex = 0;

    public static IntlBillsPayNowItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_bills_pay_now_item, root, attachToRoot);
    }
}
