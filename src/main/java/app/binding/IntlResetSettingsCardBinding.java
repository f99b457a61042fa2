/*
 * Abstract binding for a settings card that keeps only its root ConstraintLayout as rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IntlResetSettingsCardBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The ImageView and the two TextViews are accepted but not kept.
     */
    public IntlResetSettingsCardBinding(Object obj, View view, int i2, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        super(obj, view, i2);
        this.rootLayout = constraintLayout;
    }
}
