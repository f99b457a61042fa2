/*
 * Binds a LinearLayout root with three texts, firstText, secondText and thirdText, using the same
 * ids and lookup order as CardThreeTextBinding but a different root type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextLinearBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ThreeTextLinearBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    /**
     * Each text is found in turn below the root. id is reassigned before each search, so the
     * thrown message names the text that stopped the chain.
     */
    public static ThreeTextLinearBinding bind(View view) {
        int id = R.id.firstText;
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = R.id.thirdText;
                TextView thirdText = ViewBindings.findChildViewById(view, id);
                if (thirdText != null) {
                    // Reached only when all three texts were found; a root that is not a
                    // LinearLayout throws ClassCastException here.
                    return new ThreeTextLinearBinding((LinearLayout) view, firstText, secondText, thirdText);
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
