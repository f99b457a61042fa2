package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the constraint layout root. The barrier, check boxes and text views passed in are
 * not kept.
 */
public final class ConstraintCheckBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ConstraintCheckBinding(ConstraintLayout constraintLayout, Barrier barrier, CheckBox checkBox, CheckBox checkBox2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
