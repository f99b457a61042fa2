/*
 * Binds a ConstraintLayout root with two required texts, tv1 and tv2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTwoTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tv1;

    public final TextView tv2;

    public ConstraintTwoTextBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.tv1 = textView;
        this.tv2 = textView2;
    }

    /**
     * tv1 must be found before tv2 is looked up. id follows each step, so the message names the
     * first missing text.
     */
    public static ConstraintTwoTextBinding bind(View view) {
        int id = R.id.tv1;
        TextView tv1 = ViewBindings.findChildViewById(view, id);
        if (tv1 != null) {
            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(view, id);
            if (tv2 != null) {
                // The cast assumes the root is a ConstraintLayout; otherwise it throws
                // ClassCastException rather than the NullPointerException below.
                return new ConstraintTwoTextBinding((ConstraintLayout) view, tv1, tv2);
            }
        }
        // getResourceName converts the integer id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
