/*
 * Binds a LinearLayout root with one required text, textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextAltBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textView;

    /**
     * bind supplies the same root for both layout parameters; the first becomes rootView.
     */
    public LinearTextAltBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2) {
        this.rootView = linearLayout;
        this.textView = textView2;
    }

    /**
     * Searches only the root's descendants for R.id.textView and throws a NullPointerException
     * naming it if none exists.
     */
    public static LinearTextAltBinding bind(View view) {
        int id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // Throws ClassCastException if the root is not a LinearLayout.
            return new LinearTextAltBinding((LinearLayout) view, (LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
