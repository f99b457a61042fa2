/*
 * Wraps a card-rooted layout holding an image, an inner card and a text, each found by id beneath
 * the root and kept as a final field for callers to fill in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardImageCardTextBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final MaterialCardView rootView;
    public final TextView textView;

    /**
     * The argument order is root, image, inner card, text, which differs from the field
     * declaration order but matches the order in which bind passes them.
     */
    public CardImageCardTextBinding(MaterialCardView materialCardView, ImageView imageView2, MaterialCardView materialCardView2, TextView textView2) {
        this.rootView = materialCardView;
        this.imageView = imageView2;
        this.cardView = materialCardView2;
        this.textView = textView2;
    }

    public static CardImageCardTextBinding bind(View view) {
        int id = R.id.imageView;
        // The image is searched for first, so it is the one reported when several children are
        // missing.
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new CardImageCardTextBinding((MaterialCardView) view, imageView, cardView, textView);
                }
            }
        }
        // Reached when any lookup returns null. id still names that lookup, so a layout missing
        // only textView reports textView, not imageView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
