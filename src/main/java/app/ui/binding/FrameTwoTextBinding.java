/*
 * Binds a FrameLayout root with two required texts, tv1 and tv2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTwoTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView tv1;

    public final TextView tv2;

    public FrameTwoTextBinding(FrameLayout frameLayout, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.tv1 = textView;
        this.tv2 = textView2;
    }

    /**
     * tv1 is searched first and tv2 only after it is found; id is reassigned before each search.
     */
    public static FrameTwoTextBinding bind(View view) {
        int id = R.id.tv1;
        TextView tv1 = ViewBindings.findChildViewById(view, id);
        if (tv1 != null) {
            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(view, id);
            if (tv2 != null) {
                return new FrameTwoTextBinding((FrameLayout) view, tv1, tv2);
            }
        }
        // On failure id names the missing text, for example R.id.tv2 when tv1 exists but tv2 does
        // not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * getRoot returns the frame passed to bind.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
