/*
 * Binds a ConstraintLayout root that requires a view with id view, a text tv and a RecyclerView
 * rvSubscription; the binding exposes the text, the list and the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvSubscription;

    public final TextView tv;

    public ConstraintTextRecyclerBinding(ConstraintLayout constraintLayout, View view, TextView textView, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.tv = textView;
        this.rvSubscription = recyclerView;
    }

    /**
     * The plain View at R.id.view is searched first, then tv, then rvSubscription. Any null jumps
     * to the throw with id naming it.
     */
    public static ConstraintTextRecyclerBinding bind(View view) {
        int id = R.id.view;
        // Typed as View, so any widget at R.id.view satisfies this lookup.
        View viewView = ViewBindings.findChildViewById(view, id);
        if (viewView != null) {
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(view, id);
            if (tv != null) {
                id = R.id.rvSubscription;
                RecyclerView rvSubscription = ViewBindings.findChildViewById(view, id);
                if (rvSubscription != null) {
                    return new ConstraintTextRecyclerBinding((ConstraintLayout) view, viewView, tv, rvSubscription);
                }
            }
        }
        // Example: when only rvSubscription is missing, the first two checks pass and the message
        // names rvSubscription.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
