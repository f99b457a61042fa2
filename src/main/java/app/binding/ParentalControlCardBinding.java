/*
 * Abstract binding base for a settings card that keeps its six views as public final fields, each
 * set once in the constructor after ViewDataBinding is set up.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Settings card with a title, a subtitle, a processing note and a toggle.
 */
public abstract class ParentalControlCardBinding extends ViewDataBinding {
    public final FrameLayout buttonLayout;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView processingText;

    public final SwitchCompat toggle;

    public final TextView subtitleText;

    /**
     * Three parameters share the TextView type. A subclass that passes them out of order still
     * compiles but fills the title, processing and subtitle fields with the wrong views.
     */
    public ParentalControlCardBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout buttonLayout, ConstraintLayout rootLayout, TextView titleText,
            TextView processingText, SwitchCompat toggle, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.buttonLayout = buttonLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.processingText = processingText;
        this.toggle = toggle;
        this.subtitleText = subtitleText;
    }
}
