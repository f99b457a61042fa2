/*
 * Abstract binding base whose two constructors fill loosely typed view fields, from either a card
 * layout or a refreshable list layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CardBinding extends ViewDataBinding {

    /**
     * Typed Object so it can hold the CardView from the first constructor or the RecyclerView from
     * the second; readers must cast to the type their constructor stored.
     */
    public final Object cardView;

    public Object labelView;

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardview, ImageView icon, TextView title, TextView action) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardview;
        // Only the card constructor sets labelView, to the action text view; after the list
        // constructor it stays null.
        this.labelView = action;
    }

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recycleView, SwipeRefreshLayout refreshContainer, View progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = recycleView;
    }
}
