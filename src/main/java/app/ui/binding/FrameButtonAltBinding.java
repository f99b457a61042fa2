/*
 * Binds a FrameLayout root holding one required Button, button117.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameButtonAltBinding implements ViewBinding {
    public final Button button117;
    public final FrameLayout rootView;

    public FrameButtonAltBinding(FrameLayout frameLayout, Button button) {
        this.rootView = frameLayout;
        this.button117 = button;
    }

    /**
     * Performs one lookup below the root. A null result throws with R.id.button117 in the message,
     * and a non-Button at that id throws ClassCastException.
     */
    public static FrameButtonAltBinding bind(View view) {
        int id = R.id.button117;
        Button button117 = ViewBindings.findChildViewById(view, id);
        if (button117 != null) {
            // The root must be a FrameLayout for this cast to succeed.
            return new FrameButtonAltBinding((FrameLayout) view, button117);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
