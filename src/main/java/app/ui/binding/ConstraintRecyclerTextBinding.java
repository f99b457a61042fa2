package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root, its recycler view and one text view. All are fixed at
 * construction and exposed as public final fields.
 */
public final class ConstraintRecyclerTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textView86;

    public ConstraintRecyclerTextBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView2, TextView textView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView2;
        this.textView86 = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
