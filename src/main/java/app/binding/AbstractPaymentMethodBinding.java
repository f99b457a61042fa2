/*
 * Gives payment-method bindings three constructors, one per layout shape. The first is a card with
 * a checkbox, a button, a payment-method widget and five texts. The second is a linear layout with
 * a frame, image, relative layout, progress bar and six texts. The third is an image with one
 * text. Each passes the binding component, root view and local field count to ViewDataBinding, and
 * the class declares no fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;

public abstract class AbstractPaymentMethodBinding extends ViewDataBinding {

    public AbstractPaymentMethodBinding(Object obj, View view, int i, Button button, CheckBox checkBox, CardView cardView, PaymentMethodView paymentMethodView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // obj is the DataBindingComponent, view the root and i the number of observable local
        // fields, as ViewDataBinding's constructor expects.
        super(obj, view, i);
    }

    public AbstractPaymentMethodBinding(Object obj, View view, int i, LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(obj, view, i);
    }

    public AbstractPaymentMethodBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
    }
}
