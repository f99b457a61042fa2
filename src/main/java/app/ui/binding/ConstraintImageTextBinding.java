/*
 * Binds a ConstraintLayout root with an image and a text, each required, exposed as imageView and
 * textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintImageTextBinding implements ViewBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final TextView textView;

    public ConstraintImageTextBinding(ConstraintLayout constraintLayout, ImageView imageView2, TextView textView2) {
        this.rootView = constraintLayout;
        this.imageView = imageView2;
        this.textView = textView2;
    }

    /**
     * Looks up the image first, then the text. id mirrors the current lookup, so the error
     * identifies the missing child.
     */
    public static ConstraintImageTextBinding bind(View view) {
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // Both children were found by this point, so neither field is ever null.
                return new ConstraintImageTextBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        // Example: with no imageView in the layout, bind stops at the first test and the message
        // names imageView, even if textView is also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
