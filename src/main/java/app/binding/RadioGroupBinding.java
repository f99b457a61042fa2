/*
 * Abstract binding that keeps an action button and a radio group, and can bind an existing view to
 * its layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class RadioGroupBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final Button actionButton;
    public final RadioGroup optionGroup;

    static {
        DEFAULT_ID = 0;
    }

    public RadioGroupBinding(Object obj, View view, int i2, Button button, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, TextView textView) {
        super(obj, view, i2);
        this.actionButton = button;
        this.optionGroup = radioGroup;
    }

    /**
     * Binds an already inflated view using the default component and
     * R.layout.fragment_sphere_delete_account_confirm; the cast fails with a ClassCastException if
     * that layout's binding is another type.
     */
    public static RadioGroupBinding bind(View view) {
        return (RadioGroupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sphere_delete_account_confirm);
    }
}
