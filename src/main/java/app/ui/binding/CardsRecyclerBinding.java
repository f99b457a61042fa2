/*
 * Binds a card-rooted layout that holds a first sub-card and a container card around a
 * RecyclerView. All three are checked by id and exposed, with the root, as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardsRecyclerBinding implements ViewBinding {
    public final MaterialCardView firstSubCard;
    public final MaterialCardView recyclerContainer;
    /**
     * Returned as found; this class sets no adapter or layout manager on it.
     */
    public final RecyclerView recyclerView;
    public final MaterialCardView rootView;

    public CardsRecyclerBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, RecyclerView recyclerView2) {
        this.rootView = materialCardView;
        this.firstSubCard = materialCardView2;
        this.recyclerContainer = materialCardView3;
        this.recyclerView = recyclerView2;
    }

    /**
     * Lookups run firstSubCard, recyclerContainer, recyclerView, each only after the previous one
     * succeeded. id follows along, so the thrown message identifies the child that was not found.
     */
    public static CardsRecyclerBinding bind(View view) {
        int id = R.id.firstSubCard;
        MaterialCardView firstSubCard = ViewBindings.findChildViewById(view, id);
        if (firstSubCard != null) {
            id = R.id.recyclerContainer;
            MaterialCardView recyclerContainer = ViewBindings.findChildViewById(view, id);
            if (recyclerContainer != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // A root of another type fails this cast with ClassCastException rather than
                    // the NullPointerException below.
                    return new CardsRecyclerBinding((MaterialCardView) view, firstSubCard, recyclerContainer, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
