package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds three material cards, two images and three texts. Mapping follows argument order: root,
 * cardView, titleText, iconImage, imageViewCard, bodyText, textViewCard, bottomText.
 */
public final class CardsImagesTextBinding implements ViewBinding {
    public final TextView bodyText;
    public final TextView bottomText;
    public final MaterialCardView cardView;
    public final ImageView iconImage;
    public final ImageView imageViewCard;
    public final MaterialCardView rootView;
    public final MaterialCardView textViewCard;
    public final TextView titleText;

    public CardsImagesTextBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, MaterialCardView materialCardView3, TextView textView3) {
        this.rootView = materialCardView;
        this.cardView = materialCardView2;
        this.titleText = textView;
        this.iconImage = imageView;
        this.imageViewCard = imageView2;
        this.bodyText = textView2;
        this.textViewCard = materialCardView3;
        this.bottomText = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
