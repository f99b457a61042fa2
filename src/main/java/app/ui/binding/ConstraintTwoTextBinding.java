package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root and two text views, stored in argument order as tv1 then tv2.
 */
public final class ConstraintTwoTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tv1;

    public final TextView tv2;

    public ConstraintTwoTextBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.tv1 = textView;
        this.tv2 = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
