/*
 * Holds the image view, the linear-layout container and the title text of a row layout, taken in
 * image, layout, text order and stored as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final ImageView imageView;

    public final TextView titleText;

    public ImageTextRowBinding(Object obj, View view, int i, ImageView imageView2, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.imageView = imageView2;
        this.container = linearLayout;
        this.titleText = textView;
    }
}
