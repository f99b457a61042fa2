package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root, two text views and an image. The first text goes to tv and the
 * second to textView85.
 */
public final class ConstraintTextImageTextBinding implements ViewBinding {
    public final ImageView imageView10;
    public final ConstraintLayout rootView;
    public final TextView textView85;

    public final TextView tv;

    public ConstraintTextImageTextBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.rootView = constraintLayout;
        this.tv = textView;
        this.imageView10 = imageView;
        this.textView85 = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
