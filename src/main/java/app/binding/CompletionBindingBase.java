/*
 * Holds the views of a completion layout for subclasses that map them by id. The constructor takes
 * nine views in a fixed order but keeps six as public final fields: the root layout, the exit and
 * rerun buttons, the title and footer texts, and the icon. Subclasses must pass the views in that
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CompletionBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final Button exitButton;
    public final Button rerunButton;

    public final TextView titleText;
    public final TextView footerText;

    public final ImageView completionIcon;

    public CompletionBindingBase(Object component, View root, int localFieldCount,
                                    final Barrier buttonLayout,
                                    final Barrier buttonBarrier,
                                    final Button exit,
                                    final TextView footer,
                                    final ImageView image,
                                    final Button rerun,
                                    final TextView title,
                                    final View view,
                                    final ConstraintLayout layout) {
        // Hands the component, root and local field count to ViewDataBinding before the fields are
        // assigned.
        super(component, root, localFieldCount);

        // The layout argument is the last parameter, although it becomes the first field.
        this.rootLayout = layout;
        this.exitButton = exit;
        this.rerunButton = rerun;
        this.titleText = title;
        this.footerText = footer;
        this.completionIcon = image;
    }

}
