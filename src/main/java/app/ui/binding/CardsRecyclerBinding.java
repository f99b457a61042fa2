package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root card, two inner cards and a recycler view, stored in argument order.
 */
public final class CardsRecyclerBinding implements ViewBinding {
    public final MaterialCardView firstSubCard;
    public final MaterialCardView recyclerContainer;
    public final RecyclerView recyclerView;
    public final MaterialCardView rootView;

    public CardsRecyclerBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, RecyclerView recyclerView2) {
        this.rootView = materialCardView;
        this.firstSubCard = materialCardView2;
        this.recyclerContainer = materialCardView3;
        this.recyclerView = recyclerView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
