package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root, a recycler view and a text view, stored in argument order.
 */
public final class ConstraintRecyclerLabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rv;

    public final TextView tv;

    public ConstraintRecyclerLabelBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.rv = recyclerView;
        this.tv = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
