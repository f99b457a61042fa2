package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root with one image view and one text view, all fixed at construction.
 */
public final class ConstraintImageTextBinding implements ViewBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final TextView textView;

    public ConstraintImageTextBinding(ConstraintLayout constraintLayout, ImageView imageView2, TextView textView2) {
        this.rootView = constraintLayout;
        this.imageView = imageView2;
        this.textView = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
