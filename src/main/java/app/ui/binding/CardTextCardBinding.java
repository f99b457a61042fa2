/*
 * Binds a card-rooted layout with a text and an inner card, and returns a binding only when both
 * are present; getRoot hands back the outer card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextCardBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final MaterialCardView rootView;
    public final TextView textView38;

    public CardTextCardBinding(MaterialCardView materialCardView, TextView textView, MaterialCardView materialCardView2) {
        this.rootView = materialCardView;
        this.textView38 = textView;
        this.cardView = materialCardView2;
    }

    public static CardTextCardBinding bind(View view) {
        // The text is looked up before the card, so if both are missing the error message names
        // textView38.
        int id = R.id.textView38;
        TextView textView38 = ViewBindings.findChildViewById(view, id);
        if (textView38 != null) {
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                // The cast throws ClassCastException when the root passed in is not a
                // MaterialCardView, before any binding exists.
                return new CardTextCardBinding((MaterialCardView) view, textView38, cardView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
