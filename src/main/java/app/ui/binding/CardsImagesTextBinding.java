/*
 * Binds a card-rooted layout made of an inner card, a title, an icon, an image card, body text, a
 * text card and bottom text. bind checks the seven children in a fixed order and builds the
 * binding only when every one is present. Any gap ends in a NullPointerException naming the first
 * absent id. The constructor stores the root plus the seven children, one per field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardsImagesTextBinding implements ViewBinding {
    public final TextView bodyText;
    public final TextView bottomText;
    public final MaterialCardView cardView;
    public final ImageView iconImage;
    public final ImageView imageViewCard;
    /**
     * Always the view handed to bind, cast to MaterialCardView; getRoot returns it.
     */
    public final MaterialCardView rootView;
    public final MaterialCardView textViewCard;
    public final TextView titleText;

    /**
     * Arguments are positional and several share a type, so passing two TextViews or two
     * MaterialCardViews in swapped order compiles but binds the wrong views. bind keeps the order
     * root, cardView, titleText, iconImage, imageViewCard, bodyText, textViewCard, bottomText.
     */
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

    /**
     * Each nested test guards the next lookup, so the search stops at the first null without
     * touching later ids.
     */
    public static CardsImagesTextBinding bind(View view) {
        int id = R.id.cardView;
        MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.iconImage;
                ImageView iconImage = ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.imageViewCard;
                    ImageView imageViewCard = ViewBindings.findChildViewById(view, id);
                    if (imageViewCard != null) {
                        id = R.id.bodyText;
                        TextView bodyText = ViewBindings.findChildViewById(view, id);
                        if (bodyText != null) {
                            id = R.id.textViewCard;
                            MaterialCardView textViewCard = ViewBindings.findChildViewById(view, id);
                            if (textViewCard != null) {
                                id = R.id.bottomText;
                                TextView bottomText = ViewBindings.findChildViewById(view, id);
                                if (bottomText != null) {
                                    return new CardsImagesTextBinding((MaterialCardView) view, cardView, titleText, iconImage, imageViewCard, bodyText, textViewCard, bottomText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking only bodyText leaves id at R.id.bodyText, and the message ends
        // with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
