/*
 * Binds a navigation tile by looking up its arrow, label, subtitle and title views under the given
 * root and keeping them in public final fields. bind checks the views one at a time in that order
 * and throws NullPointerException naming the first absent id; getRoot returns the ConstraintLayout
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of a tile with a title, subtitle, label and a navigation arrow.
 */
public final class ConstraintBarrierNavBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivNavArrow;
    public final TextView tvLabel;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * The constructor stores the views as given without checks, so callers that skip bind must
     * supply every view themselves.
     */
    public ConstraintBarrierNavBinding(ConstraintLayout rootView, ImageView ivNavArrow, TextView tvLabel, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.ivNavArrow = ivNavArrow;
        this.tvLabel = tvLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public static ConstraintBarrierNavBinding bind(View view) {
        // Each field is filled from the id of the same name, and if both the arrow and the label
        // are missing only the arrow is reported.
        ImageView ivNavArrow = ViewBindings.findChildViewById(view, R.id.ivNavArrow);
        if (ivNavArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivNavArrow)));
        }
        TextView tvLabel = ViewBindings.findChildViewById(view, R.id.tvLabel);
        if (tvLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvLabel)));
        }
        TextView tvSubtitle = ViewBindings.findChildViewById(view, R.id.tvSubtitle);
        if (tvSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvSubtitle)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
        }
        // The root view is cast to ConstraintLayout, so bind only suits layouts whose root is that
        // type; any other root throws ClassCastException after all four lookups succeed.
        return new ConstraintBarrierNavBinding((ConstraintLayout) view, ivNavArrow, tvLabel, tvSubtitle, tvTitle);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
