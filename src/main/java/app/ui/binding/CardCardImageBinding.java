package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two material cards and an image. The first card is the root; the second is kept as
 * cardView.
 */
public final class CardCardImageBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final MaterialCardView rootView;

    public CardCardImageBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, ImageView imageView2) {
        this.rootView = materialCardView;
        this.cardView = materialCardView2;
        this.imageView = imageView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
