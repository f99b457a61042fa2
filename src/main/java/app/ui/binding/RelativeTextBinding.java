/*
 * Binds a RelativeLayout root that must contain views with ids view and view2 plus a text,
 * textView94; the binding keeps the root and the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeTextBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView textView94;

    public RelativeTextBinding(RelativeLayout relativeLayout, View view, View view2, TextView textView) {
        this.rootView = relativeLayout;
        this.textView94 = textView;
    }

    /**
     * The two plain View lookups come first, so a layout missing view reports R.id.view even when
     * textView94 is also missing.
     */
    public static RelativeTextBinding bind(View view) {
        int id = R.id.view;
        View viewView = ViewBindings.findChildViewById(view, id);
        if (viewView != null) {
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(view, id);
            if (view2 != null) {
                id = R.id.textView94;
                TextView textView94 = ViewBindings.findChildViewById(view, id);
                if (textView94 != null) {
                    // The root and all three children go to the constructor in lookup order; the
                    // cast requires a RelativeLayout root.
                    return new RelativeTextBinding((RelativeLayout) view, viewView, view2, textView94);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
