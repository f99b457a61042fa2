/*
 * Binds a layout whose root is itself a TextView and requires a TextView found under
 * R.id.textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView textView;

    public TwoTextBinding(TextView textView2, TextView textView3) {
        this.rootView = textView2;
        this.textView = textView3;
    }

    public static TwoTextBinding bind(View view) {
        int id = R.id.textView;
        // Unlike findChildViewById, View.findViewById also checks the view it is called on.
        // Because the root must be a TextView, which has no children, this returns the root when
        // its id is R.id.textView and null otherwise.
        TextView textView = view.findViewById(id);
        if (textView != null) {
            // On success, rootView and textView refer to the same TextView.
            return new TwoTextBinding((TextView) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
