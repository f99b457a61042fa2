/*
 * Binds a ConstraintLayout root holding a card, a RecyclerView and a text. It fails fast when any
 * is absent and otherwise keeps all three, plus the root, in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardRecyclerTextBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView textView;

    public ConstraintCardRecyclerTextBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, RecyclerView recyclerView2, TextView textView2) {
        this.rootView = constraintLayout;
        this.cardView = materialCardView;
        this.recyclerView = recyclerView2;
        this.textView = textView2;
    }

    /**
     * Lookups go cardView, recyclerView, textView. ViewBindings.findChildViewById searches the
     * root's descendants, so a match on the root itself does not count.
     */
    public static ConstraintCardRecyclerTextBinding bind(View view) {
        int id = R.id.cardView;
        MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The cast needs the inflated root to be a ConstraintLayout; a different root
                    // type raises ClassCastException here.
                    return new ConstraintCardRecyclerTextBinding((ConstraintLayout) view, cardView, recyclerView, textView);
                }
            }
        }
        // Example: a layout with cardView and recyclerView but no textView reaches this line with
        // id equal to R.id.textView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
