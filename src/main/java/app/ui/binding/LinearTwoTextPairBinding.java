/*
 * Binds a LinearLayout root with a nested LinearLayout container and two texts, tv1 and tv2, all
 * required and all kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTwoTextPairBinding implements ViewBinding {
    public final LinearLayout container;
    public final LinearLayout rootView;

    public final TextView tv1;

    public final TextView tv2;

    /**
     * After the root, arguments arrive in bind's lookup order: container, tv1, tv2.
     */
    public LinearTwoTextPairBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.tv1 = textView;
        this.tv2 = textView2;
    }

    /**
     * container is checked first, then tv1, then tv2; any null skips the rest and falls through to
     * the throw.
     */
    public static LinearTwoTextPairBinding bind(View view) {
        int id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(view, id);
            if (tv1 != null) {
                id = R.id.tv2;
                TextView tv2 = ViewBindings.findChildViewById(view, id);
                if (tv2 != null) {
                    return new LinearTwoTextPairBinding((LinearLayout) view, container, tv1, tv2);
                }
            }
        }
        // The message names the id held in id at that moment, for example R.id.tv1 when container
        // exists but tv1 does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
