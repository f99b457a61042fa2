/*
 * Base binding for a row with a switch. It keeps the FrameLayout and the SwitchCompat as public
 * final fields, while the description view and the text view are accepted but not kept. The static
 * inflate helper inflates layout_profile_directory_item through DataBindingUtil and returns its
 * binding as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class SwitchRowBindingBase extends ViewDataBinding {

    /**
     * Public constant with value 0; nothing here reads it.
     */
    public static final int SWITCH_TAG = 0;

    public final FrameLayout rowFrame;

    public final SwitchCompat rowSwitch;

    public SwitchRowBindingBase(final Object component, final View root, final int localFieldCount,
                                   final View description,
                                   final FrameLayout frame,
                                   final SwitchCompat sc,
                                   final TextView text) {
        super(component, root, localFieldCount);

        // Only the second and third view parameters are stored.
        this.rowFrame = frame;
        this.rowSwitch = sc;
    }

    /**
     * The binding for layout_profile_directory_item must be a SwitchRowBindingBase, or the
     * assignment to the return type throws ClassCastException.
     */
    public static SwitchRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_profile_directory_item, root, attachToRoot);
    }
}
