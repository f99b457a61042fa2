/*
 * Binds a layout rooted at an androidx CardView with three texts, verifies each by id, and stores
 * them in order as firstText, secondText and thirdText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardThreeTextBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public CardThreeTextBinding(CardView cardView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = cardView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    /**
     * Searches the root's descendants, not the root itself, in the order first, second, third.
     * Each found view lets the next lookup run, and id is advanced just before each search.
     */
    public static CardThreeTextBinding bind(View view) {
        int id = R.id.firstText;
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = R.id.thirdText;
                TextView thirdText = ViewBindings.findChildViewById(view, id);
                if (thirdText != null) {
                    return new CardThreeTextBinding((CardView) view, firstText, secondText, thirdText);
                }
            }
        }
        // For a card missing secondText and thirdText, the message names secondText, since the
        // chain stops at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
