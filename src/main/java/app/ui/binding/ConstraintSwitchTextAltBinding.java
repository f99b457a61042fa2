package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the other switch binding: root, switch and two texts. The barrier and space
 * arguments are not stored.
 */
public final class ConstraintSwitchTextAltBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat sw;

    public final TextView tv1;

    public final TextView tv2;

    public ConstraintSwitchTextAltBinding(ConstraintLayout constraintLayout, Barrier barrier, Space space, SwitchCompat switchCompat, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.sw = switchCompat;
        this.tv1 = textView;
        this.tv2 = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
