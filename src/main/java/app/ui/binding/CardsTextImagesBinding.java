/*
 * Binds a card-rooted layout with nine required children: two image views, three cards and four
 * texts. bind looks them up one after another in a fixed chain and builds the binding only when
 * all nine are found. Each child is kept in its own final field next to the root. A missing child
 * ends the chain with a NullPointerException whose message names that child's id resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

    /**
     * The order is root, textView2, cardView, imageView, secondText, cardView3, imageViewCard,
     * imageView3, textView3, firstText. Since four parameters are TextViews and three are cards, a
     * reordered call still compiles but swaps views between fields.
     */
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
        // The last TextView argument becomes firstText, even though firstText is declared near the
        // top of the field list.
        this.firstText = textView4;
    }

    /**
     * Nine lookups nest nine levels deep. id is rewritten right before each one, so the value it
     * holds when the nesting unwinds identifies the child that failed.
     */
    public static CardsTextImagesBinding bind(View view) {
        int id = R.id.textView2;
        TextView textView2 = ViewBindings.findChildViewById(view, id);
        if (textView2 != null) {
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.imageView;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.secondText;
                    TextView secondText = ViewBindings.findChildViewById(view, id);
                    if (secondText != null) {
                        id = R.id.cardView3;
                        MaterialCardView cardView3 = ViewBindings.findChildViewById(view, id);
                        if (cardView3 != null) {
                            id = R.id.imageViewCard;
                            MaterialCardView imageViewCard = ViewBindings.findChildViewById(view, id);
                            if (imageViewCard != null) {
                                id = R.id.imageView3;
                                ImageView imageView3 = ViewBindings.findChildViewById(view, id);
                                if (imageView3 != null) {
                                    id = R.id.textView3;
                                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        // firstText is checked last, so a layout lacking both
                                        // textView2 and firstText reports textView2.
                                        id = R.id.firstText;
                                        TextView firstText = ViewBindings.findChildViewById(view, id);
                                        if (firstText != null) {
                                            return new CardsTextImagesBinding((MaterialCardView) view, textView2, cardView, imageView, secondText, cardView3, imageViewCard, imageView3, textView3, firstText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException instead if the id has no name in the
        // view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
