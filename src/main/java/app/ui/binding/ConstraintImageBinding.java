/*
 * Binds a ConstraintLayout root with a single required ImageView, exposed as image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintImageBinding implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout rootView;

    public ConstraintImageBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.image = imageView;
    }

    /**
     * findChildViewById returns null when the root has no descendant with R.id.image, and that
     * null is turned into a NullPointerException naming the id.
     */
    public static ConstraintImageBinding bind(View view) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ConstraintImageBinding((ConstraintLayout) view, image);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
