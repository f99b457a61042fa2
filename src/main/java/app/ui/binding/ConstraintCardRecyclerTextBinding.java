package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root plus a material card, a recycler view and a text view. Note the
 * root is the first argument, not the card.
 */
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

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
