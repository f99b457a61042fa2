/*
 * Binds a FrameLayout root with a single Button at R.id.button, exposed as button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameButtonBinding implements ViewBinding {
    public final Button button;
    public final FrameLayout rootView;

    public FrameButtonBinding(FrameLayout frameLayout, Button button2) {
        this.rootView = frameLayout;
        this.button = button2;
    }

    /**
     * Only the root's descendants are searched, not the root itself, so the button must sit inside
     * the frame.
     */
    public static FrameButtonBinding bind(View view) {
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            return new FrameButtonBinding((FrameLayout) view, button);
        }
        // Only R.id.button can be named here, since it is the sole lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
