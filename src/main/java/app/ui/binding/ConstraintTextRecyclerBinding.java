package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root, a text view and a recycler view. Arguments arrive as layout,
 * view, text, recycler; only three are stored.
 */
public final class ConstraintTextRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvSubscription;

    public final TextView tv;

    public ConstraintTextRecyclerBinding(ConstraintLayout constraintLayout, View view, TextView textView, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.tv = textView;
        this.rvSubscription = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
