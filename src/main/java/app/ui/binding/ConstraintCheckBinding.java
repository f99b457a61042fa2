/*
 * Binds a ConstraintLayout root that must contain a barrier, two check boxes and two texts. bind
 * confirms all five by id before returning, while the binding itself exposes only the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCheckBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ConstraintCheckBinding(ConstraintLayout constraintLayout, Barrier barrier, CheckBox checkBox, CheckBox checkBox2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
    }

    /**
     * The chain runs barrier, checkBox, checkBox2, textView, textView2. Each step is entered only
     * after the previous view was found, and id is updated before each search.
     */
    public static ConstraintCheckBinding bind(View view) {
        int id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox != null) {
                id = R.id.checkBox2;
                CheckBox checkBox2 = ViewBindings.findChildViewById(view, id);
                if (checkBox2 != null) {
                    id = R.id.textView;
                    TextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.textView2;
                        TextView textView2 = ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            return new ConstraintCheckBinding((ConstraintLayout) view, barrier, checkBox, checkBox2, textView, textView2);
                        }
                    }
                }
            }
        }
        // With both checkBox2 and textView absent, id stops at R.id.checkBox2 and only that name
        // reaches the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * getRoot narrows its return type to ConstraintLayout, a covariant override of ViewBinding's
     * View, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
