/*
 * Keeps the views of a processing screen: a ConstraintLayout container, a message text and a
 * Lottie animation. A concrete subclass locates them and passes them through the constructor,
 * which stores the container, message and animation in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractProcessingBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final ConstraintLayout containerLayout;

    public final TextView messageView;

    public AbstractProcessingBinding(Object obj, View root, int localFieldCount,
                                     View headerView, ConstraintLayout containerLayout,
                                     TextView messageView, LottieAnimationView animationView,
                                     TextView titleView) {
        super(obj, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.messageView = messageView;
        this.animationView = animationView;
    }
}
