/*
 * Abstract binding that keeps one view as titleView, whose type depends on which constructor a
 * subclass calls.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleRowBinding extends ViewDataBinding {
    /**
     * Holds a ConstraintLayout when the first constructor is used and the middle TextView when the
     * second is used, so callers must cast to match.
     */
    public final Object titleView;

    public TitleRowBinding(Object obj, View view, int i2, ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        super(obj, view, i2);
        this.titleView = constraintLayout;
    }

    public TitleRowBinding(Object obj, View view, int i2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i2);
        this.titleView = textView2;
    }
}
