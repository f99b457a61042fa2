/*
 * Binds a ConstraintLayout root with a card and textView119, giving callers typed access to both
 * and to the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardTextBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ConstraintLayout rootView;
    public final TextView textView119;

    public ConstraintCardTextBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, TextView textView) {
        this.rootView = constraintLayout;
        this.cardView = materialCardView;
        this.textView119 = textView;
    }

    /**
     * The card is required first and the text second. id records whichever lookup is running, so
     * the exception points at the missing child.
     */
    public static ConstraintCardTextBinding bind(View view) {
        int id = R.id.cardView;
        MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.textView119;
            TextView textView119 = ViewBindings.findChildViewById(view, id);
            if (textView119 != null) {
                return new ConstraintCardTextBinding((ConstraintLayout) view, cardView, textView119);
            }
        }
        // If the card is absent the text is never searched for, so the message names cardView even
        // when both are gone.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
