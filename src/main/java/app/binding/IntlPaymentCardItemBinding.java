/*
 * Base binding for the payment card item layout. It holds a switch, three text views, an icon, a
 * button and two layouts, and inflate builds the concrete binding from that layout resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a settings row with a switch; the two plain views passed in are not kept.
 */
public abstract class IntlPaymentCardItemBinding extends ViewDataBinding {

    /**
     * Constant 0, which nothing in this class reads.
     */
    public static final int DEFAULT_VALUE;

    public final Button actionButton;

    public final FrameLayout containerLayout;

    public final TextView descriptionText;

    public final ImageView iconImage;

    public final RelativeLayout rowLayout;

    public final SwitchCompat toggleSwitch;

    public final TextView titleText;

    public final TextView valueText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The ten view parameters are taken by position. The plain View arguments, fourth and sixth,
     * are dropped. The three TextView slots map in order to titleText, descriptionText and
     * valueText, so swapping them compiles but binds the wrong views.
     */
    public IntlPaymentCardItemBinding(Object obj, View view, int i, SwitchCompat switchCompat, TextView textView, TextView textView2, View view2, FrameLayout frameLayout, View view3, ImageView imageView, RelativeLayout relativeLayout, TextView textView3, Button button) {
        super(obj, view, i);
        this.toggleSwitch = switchCompat;
        this.titleText = textView;
        this.descriptionText = textView2;
        this.containerLayout = frameLayout;
        this.iconImage = imageView;
        this.rowLayout = relativeLayout;
        this.valueText = textView3;
        this.actionButton = button;
    }

    public static IntlPaymentCardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.alsabex.selfcare.id.R.layout.intl_payment_card_item, root, attachToRoot);
    }
}
