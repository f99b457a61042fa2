/*
 * Binds a ConstraintLayout root holding a CircleImageView found under R.id.ci, which becomes the
 * only child field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.commonui.views.CircleImageView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCircleImageBinding implements ViewBinding {
    public final CircleImageView ci;
    public final ConstraintLayout rootView;

    public ConstraintCircleImageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CircleImageView circleImageView) {
        this.rootView = constraintLayout;
        this.ci = circleImageView;
    }

    /**
     * Performs one lookup beneath the root; when it returns null, the failure path can only report
     * R.id.ci.
     */
    public static ConstraintCircleImageBinding bind(View view) {
        int id = R.id.ci;
        CircleImageView ci = ViewBindings.findChildViewById(view, id);
        if (ci != null) {
            // The same root view is passed as both layout arguments; the first becomes rootView,
            // which getRoot returns.
            return new ConstraintCircleImageBinding((ConstraintLayout) view, (ConstraintLayout) view, ci);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
