/*
 * Abstract base for a view binding that keeps one button from its layout plus an untyped extra
 * slot. Subclasses hand in the views they found through one of two constructors.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    public Object extra;

    public ActionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageView iconText, TextView descriptionText, Button button, Button button1, Guideline guideline, Guideline extra) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.extra = extra;
    }

    /**
     * This form stores only the button. The extra field keeps its default null, and the text,
     * image and other views passed in are not kept.
     */
    public ActionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, Button button, TextView descriptionText, TextView titleText, TextView subtitleText, ImageView iconText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
