/*
 * Abstract binding that holds a title, an image, primary and secondary buttons and an info text,
 * which subclasses supply through its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView imageView;
    public final TextView infoView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order is title, image, primary, secondary, info. A subclass that passes views in
     * another order binds the wrong widgets to these fields.
     */
    public ButtonsBaseBinding(Object obj, View view, int i, TextView textView, ImageView imageView2, Button button, Button button2, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.imageView = imageView2;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.infoView = textView2;
    }
}
