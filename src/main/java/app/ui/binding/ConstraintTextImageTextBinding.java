/*
 * Binds a ConstraintLayout root with text tv, image imageView10 and text textView85, all required.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextImageTextBinding implements ViewBinding {
    public final ImageView imageView10;
    public final ConstraintLayout rootView;
    public final TextView textView85;

    public final TextView tv;

    /**
     * Parameter order is root, tv, imageView10, textView85, the same order bind searches. The two
     * TextView parameters can be swapped without a compile error, so keep that order.
     */
    public ConstraintTextImageTextBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.rootView = constraintLayout;
        this.tv = textView;
        this.imageView10 = imageView;
        this.textView85 = textView2;
    }

    /**
     * Lookups go tv, imageView10, textView85, and each stage runs only after the previous view was
     * found.
     */
    public static ConstraintTextImageTextBinding bind(View view) {
        int id = R.id.tv;
        TextView tv = ViewBindings.findChildViewById(view, id);
        if (tv != null) {
            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(view, id);
            if (imageView10 != null) {
                id = R.id.textView85;
                TextView textView85 = ViewBindings.findChildViewById(view, id);
                if (textView85 != null) {
                    return new ConstraintTextImageTextBinding((ConstraintLayout) view, tv, imageView10, textView85);
                }
            }
        }
        // With imageView10 missing, id is R.id.imageView10 and textView85 is never searched,
        // whether or not it exists.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
