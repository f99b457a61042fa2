package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a frame layout root and one button, fixed at construction.
 */
public final class FrameButtonAltBinding implements ViewBinding {
    public final Button button117;
    public final FrameLayout rootView;

    public FrameButtonAltBinding(FrameLayout frameLayout, Button button) {
        this.rootView = frameLayout;
        this.button117 = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
