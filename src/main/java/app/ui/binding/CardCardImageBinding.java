/*
 * Binds a layout whose root is a MaterialCardView holding a nested card and an image, checks that
 * both children exist, and exposes them as final fields next to the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardCardImageBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final MaterialCardView rootView;

    public CardCardImageBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, ImageView imageView2) {
        this.rootView = materialCardView;
        this.cardView = materialCardView2;
        this.imageView = imageView2;
    }

    /**
     * Looks up the nested card first and then the image. id always holds the id of the lookup in
     * progress, so the exception names the first missing child; for example, it names
     * R.id.imageView when only the card is present.
     */
    public static CardCardImageBinding bind(View view) {
        int id = R.id.cardView;
        MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                return new CardCardImageBinding((MaterialCardView) view, cardView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
