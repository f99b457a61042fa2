/*
 * Binds a card-rooted layout by confirming seven children: textView2, cardView, textView,
 * linearLayout, imageView, firstText and secondText. The constructor takes the root twice plus
 * every child. Its fields hold the root, the inner card, one text, the image and the two labelled
 * texts. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardsTextImageTextBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final TextView firstText;
    public final ImageView imageView;
    public final MaterialCardView rootView;
    public final TextView secondText;
    public final TextView textView;

    /**
     * Parameter positions do not match field names: the third card parameter becomes cardView and
     * the third text parameter becomes textView, so callers must pass arguments in bind's order.
     */
    public CardsTextImageTextBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, TextView textView2, MaterialCardView materialCardView3, TextView textView3, LinearLayout linearLayout, ImageView imageView2, TextView textView4, TextView textView5) {
        this.rootView = materialCardView;
        this.cardView = materialCardView3;
        this.textView = textView3;
        this.imageView = imageView2;
        this.firstText = textView4;
        this.secondText = textView5;
    }

    /**
     * The search starts at textView2 and ends at secondText. A missing linearLayout, for instance,
     * stops the chain there and leaves id at R.id.linearLayout for the message.
     */
    public static CardsTextImageTextBinding bind(View view) {
        int id = R.id.textView2;
        TextView textView2 = ViewBindings.findChildViewById(view, id);
        if (textView2 != null) {
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.linearLayout;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.imageView;
                        ImageView imageView = ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.firstText;
                            TextView firstText = ViewBindings.findChildViewById(view, id);
                            if (firstText != null) {
                                id = R.id.secondText;
                                TextView secondText = ViewBindings.findChildViewById(view, id);
                                if (secondText != null) {
                                    // The same root object fills the first two arguments, so no
                                    // separate lookup is made for it.
                                    return new CardsTextImageTextBinding((MaterialCardView) view, (MaterialCardView) view, textView2, cardView, textView, linearLayout, imageView, firstText, secondText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
