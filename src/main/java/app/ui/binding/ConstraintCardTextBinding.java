package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root, a material card and a text view. The root is the layout, not the
 * card.
 */
public final class ConstraintCardTextBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ConstraintLayout rootView;
    public final TextView textView119;

    public ConstraintCardTextBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, TextView textView) {
        this.rootView = constraintLayout;
        this.cardView = materialCardView;
        this.textView119 = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
