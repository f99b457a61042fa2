/*
 * Abstract binding base for a layout with a Lottie animation, title and subtitle texts, two
 * buttons and an inner ConstraintLayout, all exposed as final public fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieButtonsBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleText;
    public final LottieAnimationView lottieView;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;

    /**
     * Subclasses must pass widgets in exactly this parameter order. The local field count goes
     * straight to ViewDataBinding as the number of observable slots.
     */
    public LottieButtonsBinding(Object bindingComponent, View view, int localFieldCount, Barrier barrier, Button primaryButton, Button secondaryButton, TextView titleText, LottieAnimationView lottieView, TextView subtitleText, View innerView, ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.lottieView = lottieView;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }
}
