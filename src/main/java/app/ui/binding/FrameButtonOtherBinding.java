package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a frame layout root and one button, fixed at construction.
 */
public final class FrameButtonOtherBinding implements ViewBinding {
    public final Button button103;
    public final FrameLayout rootView;

    public FrameButtonOtherBinding(FrameLayout frameLayout, Button button) {
        this.rootView = frameLayout;
        this.button103 = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
