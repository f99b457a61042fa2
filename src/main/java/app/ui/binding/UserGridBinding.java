/*
 * Binds the user grid tile: a LinearLayout root holding a header card, a title, an info text, an
 * image, a button and a RecyclerView for the list. bind looks up the six children in that order,
 * throws NullPointerException naming the first id not found, and keeps them in public final
 * fields; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the user grid tile: header card, avatar, optional button and the progress list.
 */
public final class UserGridBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialCardView card;
    public final TextView title;
    public final TextView infoText;
    public final ImageView image;
    /**
     * bind requires the button view to exist, so a layout without it cannot be bound here, even if
     * the button is never shown.
     */
    public final Button button;
    public final RecyclerView recycler;

    /**
     * The constructor stores each view as given, without checks.
     */
    public UserGridBinding(LinearLayout rootView, MaterialCardView card, TextView title, TextView infoText, ImageView image, Button button, RecyclerView recycler) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
        this.infoText = infoText;
        this.image = image;
        this.button = button;
        this.recycler = recycler;
    }

    public static UserGridBinding bind(View view) {
        // card is assigned from the generic lookup as a MaterialCardView, so the card id must name
        // that type or the assignment throws ClassCastException.
        MaterialCardView card = ViewBindings.findChildViewById(view, R.id.card);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.card)));
        }
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
        }
        TextView infoText = ViewBindings.findChildViewById(view, R.id.infoText);
        if (infoText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.infoText)));
        }
        ImageView image = ViewBindings.findChildViewById(view, R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
        }
        Button button = ViewBindings.findChildViewById(view, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button)));
        }
        RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.recycler);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler)));
        }
        // The root is cast to LinearLayout, the type of rootView; another root type throws
        // ClassCastException.
        return new UserGridBinding((LinearLayout) view, card, title, infoText, image, button, recycler);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
