/*
 * Abstract binding that keeps a title text, a Lottie animation view, an action button and the root
 * ConstraintLayout of a layout for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieButtonBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The two icon views passed in are not kept. Only the four views stored below are reachable
     * from this binding.
     */
    public LottieButtonBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, View iconText, TextView titleText, LottieAnimationView animationView, Button actionButton, TextView iconText2, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.animationView = animationView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
    }
}
