package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a frame layout root and one button, both fixed at construction.
 */
public final class FrameButtonBinding implements ViewBinding {
    public final Button button;
    public final FrameLayout rootView;

    public FrameButtonBinding(FrameLayout frameLayout, Button button2) {
        this.rootView = frameLayout;
        this.button = button2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
