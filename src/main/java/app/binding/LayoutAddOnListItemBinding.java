/*
 * Base binding for an add-on list item. It keeps four text views as public final fields and
 * accepts, without keeping, an icon and a button image. Subclasses pass the views in parameter
 * order: amount text, icon, info text, button, amount label, tile text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutAddOnListItemBinding extends ViewDataBinding {

    public final TextView amountText;
    public final TextView infoText;
    public final TextView amountLabel;
    public final TextView tileText;

    public LayoutAddOnListItemBinding(Object component, View root, int localFieldCount,
                                   TextView amountText,
                                   ImageView icon,
                                   TextView infoText,
                                   ImageView button,
                                   TextView amountLabel,
                                   TextView tileText ) {
        // Must run before the fields are set, as Java requires for a super call.
        super( component, root, localFieldCount );
        this.amountText = amountText;
        this.infoText = infoText;
        this.amountLabel = amountLabel;
        this.tileText = tileText;
    }

}
