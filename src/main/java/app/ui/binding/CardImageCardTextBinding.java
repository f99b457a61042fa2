package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two material card views. The first argument becomes the root; the third becomes cardView.
 * Swapping them changes which card getRoot returns.
 */
public final class CardImageCardTextBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final MaterialCardView rootView;
    public final TextView textView;

    public CardImageCardTextBinding(MaterialCardView materialCardView, ImageView imageView2, MaterialCardView materialCardView2, TextView textView2) {
        this.rootView = materialCardView;
        this.imageView = imageView2;
        this.cardView = materialCardView2;
        this.textView = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
