/*
 * Abstract binding for a roaming toggle layout that keeps its header and content layouts and its
 * subtitle, switch, title, status and amount texts for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RoamingToggleBinding extends ViewDataBinding {

    public static final int NONE = 0;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView amountText;

    /**
     * Parameters are stored under other names: the second header layout becomes headerLayout,
     * descriptionText becomes subtitleText, button becomes toggle and titleText2 becomes
     * statusText. The first header layout and the icon are not kept.
     */
    public RoamingToggleBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ConstraintLayout headerLayout, ConstraintLayout headerLayout2, ConstraintLayout contentLayout, ImageView iconText, TextView descriptionText, SwitchCompat button, TextView titleText, TextView titleText2, TextView amountText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout2;
        this.contentLayout = contentLayout;
        this.subtitleText = descriptionText;
        this.toggle = button;
        this.titleText = titleText;
        this.statusText = titleText2;
        this.amountText = amountText;
    }
}
