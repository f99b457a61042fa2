/*
 * Binds the saved credit card tile: bind looks up four child views by id, throws
 * NullPointerException naming the first one missing, and wraps them with the ConstraintLayout
 * root. Callers then reach the card image, arrow, number and title through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the saved credit card tile.
 */
public final class CreditCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView cardImage;
    public final ImageView navArrow;
    public final TextView cardNumber;
    public final TextView cardTitle;

    public CreditCardBinding(ConstraintLayout rootView, ImageView cardImage, ImageView navArrow, TextView cardNumber, TextView cardTitle) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.navArrow = navArrow;
        this.cardNumber = cardNumber;
        this.cardTitle = cardTitle;
    }

    public static CreditCardBinding bind(View view) {
        // Field names differ from ids: cardImage comes from R.id.ivCard, cardNumber from
        // R.id.tvCardNo and cardTitle from R.id.tvTitle, so search by id when editing the layout.
        ImageView cardImage = ViewBindings.findChildViewById(view, R.id.ivCard);
        if (cardImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivCard)));
        }
        ImageView navArrow = ViewBindings.findChildViewById(view, R.id.ivNavArrow);
        if (navArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivNavArrow)));
        }
        TextView cardNumber = ViewBindings.findChildViewById(view, R.id.tvCardNo);
        if (cardNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvCardNo)));
        }
        TextView cardTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (cardTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
        }
        // The root is cast to ConstraintLayout; a different root type throws ClassCastException
        // even when all four children exist.
        return new CreditCardBinding((ConstraintLayout) view, cardImage, navArrow, cardNumber, cardTitle);
    }

    /**
     * getRoot gives back the same root that bind cast and stored.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
