package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root and one image view, fixed at construction.
 */
public final class ConstraintImageBinding implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout rootView;

    public ConstraintImageBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.image = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
