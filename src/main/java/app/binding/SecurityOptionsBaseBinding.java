/*
 * Abstract binding for a security options row that exposes the inner ConstraintLayout as layout.
 * Subclasses pass an image, the layout and two text views, in that order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityOptionsBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout layout;

    static {
        DEFAULT_VALUE = 0;
    }

    public SecurityOptionsBaseBinding(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.layout = constraintLayout;
    }
}
