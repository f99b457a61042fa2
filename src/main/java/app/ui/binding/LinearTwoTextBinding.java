/*
 * Inflates or binds a LinearLayout-rooted layout with a container layout and two texts. inflate
 * builds the view tree and hands it to bind, which requires container, textView and textView3 in
 * turn.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTwoTextBinding implements ViewBinding {
    public final LinearLayout container;
    public final LinearLayout rootView;
    public final TextView textView;

    public LinearTwoTextBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.textView = textView2;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view itself when asked. parent must be non-null in that case, because addView is called
     * on it.
     */
    public static LinearTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws after the view is already
        // attached to the parent.
        return bind(root);
    }

    public static LinearTwoTextBinding bind(View view) {
        int id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.textView3;
                TextView textView3 = ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    return new LinearTwoTextBinding((LinearLayout) view, container, textView, textView3);
                }
            }
        }
        // Example: a layout with container and textView but no textView3 ends here with id set to
        // R.id.textView3.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
