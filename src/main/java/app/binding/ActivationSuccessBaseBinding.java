/*
 * Abstract binding for the success-activation screen that exposes its dashboard button and can
 * attach itself to a view of that layout that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class ActivationSuccessBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button btnSuccessActivationGoDashboard;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActivationSuccessBaseBinding(Object obj, View view, int i, Button button, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.btnSuccessActivationGoDashboard = button;
    }

    /**
     * Wraps an existing view through the default component. The cast holds only when the view was
     * inflated from this layout.
     */
    public static ActivationSuccessBaseBinding bind(View view) {
        return (ActivationSuccessBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sphere_success_activation);
    }
}
