package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a frame layout root with one image view and one text view, all fixed at construction.
 */
public final class FrameImageTextBinding implements ViewBinding {
    public final ImageView imageView73;
    public final FrameLayout rootView;
    public final TextView textView94;

    public FrameImageTextBinding(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = frameLayout;
        this.imageView73 = imageView;
        this.textView94 = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
