package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a container layout that stores only the root ConstraintLayout. The image and
 * three text views passed in are not kept as fields.
 */
public abstract class ContainerBindingBase extends ViewDataBinding {

    /**
     * Public constant with value 0, not used anywhere in this class.
     */
    public static final int CONTAINER_TAG = 0;

    public final ConstraintLayout rootLayout;

    public ContainerBindingBase(final Object component, final View root, final int localFieldCount,
                                   final ImageView image,
                                   final ConstraintLayout layout,
                                   final TextView description,
                                   final TextView title,
                                   final TextView note) {
        // The localFieldCount argument goes straight to ViewDataBinding.
        super(component, root, localFieldCount);

        this.rootLayout = layout;

    }

}
