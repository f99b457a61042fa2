package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds several cards, texts and an image. The root is the first card and cardView is the third;
 * the second card, linear layout and first text argument are not stored.
 */
public final class CardsTextImageTextBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final TextView firstText;
    public final ImageView imageView;
    public final MaterialCardView rootView;
    public final TextView secondText;
    public final TextView textView;

    public CardsTextImageTextBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView2, MaterialCardView materialCardView3, TextView textView3, LinearLayout linearLayout, ImageView imageView2, TextView textView4, TextView textView5) {
        this.rootView = materialCardView;
        this.cardView = materialCardView3;
        this.textView = textView3;
        this.imageView = imageView2;
        this.firstText = textView4;
        this.secondText = textView5;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
