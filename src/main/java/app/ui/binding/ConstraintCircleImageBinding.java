package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.commonui.views.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root and a CircleImageView. The second constraint layout argument is
 * not stored.
 */
public final class ConstraintCircleImageBinding implements ViewBinding {
    public final CircleImageView ci;
    public final ConstraintLayout rootView;

    public ConstraintCircleImageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CircleImageView circleImageView) {
        this.rootView = constraintLayout;
        this.ci = circleImageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
