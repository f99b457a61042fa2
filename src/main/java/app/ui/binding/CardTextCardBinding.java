package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two material cards and a text view. The first card is the root; the third argument becomes
 * cardView.
 */
public final class CardTextCardBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final MaterialCardView rootView;
    public final TextView textView38;

    public CardTextCardBinding(MaterialCardView materialCardView, TextView textView, MaterialCardView materialCardView2) {
        this.rootView = materialCardView;
        this.textView38 = textView;
        this.cardView = materialCardView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
