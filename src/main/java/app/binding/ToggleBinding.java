/*
 * Abstract binding base for a toggle row. Of the views passed in, the constructor keeps only the
 * SwitchCompat, exposing it as toggle.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding
        extends ViewDataBinding
{
    public final SwitchCompat toggle;

    public static final int layoutId = 0;

    public ToggleBinding(Object boltQuicktagTokenslistDatabindComponent,
                         View currentRootLayout,
                         int lId,
                         FrameLayout content_container,
                         SwitchCompat toggle,
                         TextView handler_text,
                         TextView subtitle_text)
    {
        // currentRootLayout becomes the binding's root view, and lId the number of observed local
        // fields.
        super(boltQuicktagTokenslistDatabindComponent, currentRootLayout, lId);

        this.toggle = toggle;
    }
}
