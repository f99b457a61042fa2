/*
 * Binds a FrameLayout root with an image, imageView73, and a text, textView94, both required.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageTextBinding implements ViewBinding {
    public final ImageView imageView73;
    public final FrameLayout rootView;
    public final TextView textView94;

    public FrameImageTextBinding(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = frameLayout;
        this.imageView73 = imageView;
        this.textView94 = textView;
    }

    /**
     * The image is searched before the text. id follows the lookup in progress, so the exception
     * reports whichever child is absent first.
     */
    public static FrameImageTextBinding bind(View view) {
        int id = R.id.imageView73;
        ImageView imageView73 = ViewBindings.findChildViewById(view, id);
        if (imageView73 != null) {
            id = R.id.textView94;
            TextView textView94 = ViewBindings.findChildViewById(view, id);
            if (textView94 != null) {
                // Reached only when both lookups succeeded, so neither child field is null.
                return new FrameImageTextBinding((FrameLayout) view, imageView73, textView94);
            }
        }
        // Example: if textView94 alone is missing, id stays at R.id.textView94; if both are
        // missing, the message reports imageView73.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
