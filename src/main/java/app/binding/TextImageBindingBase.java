/*
 * Abstract data-binding base keeping a title text view and an icon image view as final fields,
 * supplied in that order by a generated subclass's constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageView iconImage;

    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextImageBindingBase(Object obj, View view, int i, TextView textView, ImageView imageView) {
        super(obj, view, i);
        this.titleText = textView;
        this.iconImage = imageView;
    }
}
