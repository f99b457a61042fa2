/*
 * Holds the error text, the progress container and the progress icon of an error and loading
 * layout as public final fields, assigned in constructor parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorLoadingBindingBase extends ViewDataBinding {

    /**
     * Public constant with value 0; nothing here reads it.
     */
    public static final int PROGRESS_TAG = 0;

    public final TextView errorText;

    public final LinearLayout progressContainer;

    public final ImageView progressIcon;

    public ErrorLoadingBindingBase(final Object component, final View root, final int localFieldCount,
                                      final TextView text,
                                      final LinearLayout progress,
                                      final ImageView image) {
        super(component, root, localFieldCount);

        this.errorText = text;
        this.progressContainer = progress;
        this.progressIcon = image;
    }
}
