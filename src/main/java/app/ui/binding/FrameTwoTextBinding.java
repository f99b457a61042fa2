package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a frame layout root and two text views stored as tv1 then tv2.
 */
public final class FrameTwoTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView tv1;

    public final TextView tv2;

    public FrameTwoTextBinding(FrameLayout frameLayout, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.tv1 = textView;
        this.tv2 = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
