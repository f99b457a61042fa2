/*
 * Binds a ConstraintLayout root with one RecyclerView, stored as rv.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rv;

    public ConstraintRecyclerBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.rv = recyclerView;
    }

    public static ConstraintRecyclerBinding bind(View view) {
        // The view is looked up under R.id.recycler and stored in the field rv.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
        if (recyclerView != null) {
            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new ConstraintRecyclerBinding((ConstraintLayout) view, recyclerView);
        }
        // No id variable is kept since there is only one lookup; the message always names
        // R.id.recycler.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
