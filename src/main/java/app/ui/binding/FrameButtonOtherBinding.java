/*
 * Binds a FrameLayout root with one required Button, button103.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameButtonOtherBinding implements ViewBinding {
    public final Button button103;
    public final FrameLayout rootView;

    public FrameButtonOtherBinding(FrameLayout frameLayout, Button button) {
        this.rootView = frameLayout;
        this.button103 = button;
    }

    /**
     * Fails with a NullPointerException naming R.id.button103 if no descendant has that id;
     * otherwise wraps the cast root and the button.
     */
    public static FrameButtonOtherBinding bind(View view) {
        int id = R.id.button103;
        Button button103 = ViewBindings.findChildViewById(view, id);
        if (button103 != null) {
            return new FrameButtonOtherBinding((FrameLayout) view, button103);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * getRoot returns the FrameLayout that was passed to bind.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
