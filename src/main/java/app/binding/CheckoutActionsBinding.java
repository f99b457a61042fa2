/*
 * Abstract binding that exposes a title text and four buttons out of a larger set of views, and
 * inflates its layout through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckoutActionsBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final Button primaryButton;
    public final Button quaternaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final TextView titleText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Of the twenty views passed in, only textView2 and the four Buttons are kept. The buttons map
     * in argument order to primary, secondary, tertiary and quaternary, so reordering the
     * arguments swaps which button each field holds.
     */
    public CheckoutActionsBinding(Object obj, View view, int i2, MaterialCheckBox materialCheckBox, MaterialCheckBox materialCheckBox2, TextView textView, TextView textView2, TextView textView3, View view2, View view3, View view4, View view5, View view6, Button button, TextView textView4, Button button2, MaterialCheckBox materialCheckBox3, Button button3, TextView textView5, MaterialCheckBox materialCheckBox4, MaterialCheckBox materialCheckBox5, Button button4, TextView textView6) {
        super(obj, view, i2);
        this.titleText = textView2;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.tertiaryButton = button3;
        this.quaternaryButton = button4;
    }

    /**
     * Inflates R.layout.layout_manual_diagnosis and returns the result as this type, so a
     * ClassCastException follows if that layout's binding class is not a CheckoutActionsBinding.
     */
    public static CheckoutActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_manual_diagnosis, root, attachToRoot);
    }
}
