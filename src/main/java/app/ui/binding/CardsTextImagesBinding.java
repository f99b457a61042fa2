package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds four cards, two images and four texts. Argument order differs from field names: textView2
 * takes the first text, secondText the second, textView3 the third and firstText the fourth.
 */
public final class CardsTextImagesBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final MaterialCardView cardView3;
    public final TextView firstText;
    public final ImageView imageView;
    public final ImageView imageView3;
    public final MaterialCardView imageViewCard;
    public final MaterialCardView rootView;
    public final TextView secondText;
    public final TextView textView2;
    public final TextView textView3;

    public CardsTextImagesBinding(MaterialCardView materialCardView, TextView textView, MaterialCardView materialCardView2, ImageView imageView2, TextView textView2, MaterialCardView materialCardView3, MaterialCardView materialCardView4, ImageView imageView3, TextView textView3, TextView textView4) {
        this.rootView = materialCardView;
        this.textView2 = textView;
        this.cardView = materialCardView2;
        this.imageView = imageView2;
        this.secondText = textView2;
        this.cardView3 = materialCardView3;
        this.imageViewCard = materialCardView4;
        this.imageView3 = imageView3;
        this.textView3 = textView3;
        this.firstText = textView4;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
