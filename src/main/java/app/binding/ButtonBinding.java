/*
 * Abstract binding that keeps only a Button from its layout and leaves setting the
 * ByteStateViewModel to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.state.ByteStateViewModel;

public abstract class ButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final Button button;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The TextView and ImageView arguments are accepted but not kept, so only the button is
     * reachable through this type.
     */
    public ButtonBinding(Object obj, View view, int i2, Button button2, TextView textView, ImageView imageView) {
        super(obj, view, i2);
        this.button = button2;
    }

    public abstract void setViewModel(ByteStateViewModel byteStateViewModel);
}
