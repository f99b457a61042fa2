/*
 * Binds a ConstraintLayout root containing a barrier, a space, a SwitchCompat sw, and texts tv1
 * and tv2. Its fields and lookup order are the same as in ConstraintSwitchTextAltBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintSwitchTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat sw;

    public final TextView tv1;

    public final TextView tv2;

    /**
     * Takes all six views in bind's order and stores sw, tv1 and tv2 next to the root.
     */
    public ConstraintSwitchTextBinding(ConstraintLayout constraintLayout, Barrier barrier, Space space, SwitchCompat switchCompat, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.sw = switchCompat;
        this.tv1 = textView;
        this.tv2 = textView2;
    }

    /**
     * The barrier and space must be found before the switch is searched for; any null breaks out
     * of the nesting to the single throw.
     */
    public static ConstraintSwitchTextBinding bind(View view) {
        int id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(view, id);
            if (space != null) {
                id = R.id.sw;
                SwitchCompat sw = ViewBindings.findChildViewById(view, id);
                // findChildViewById is generic, so a view at R.id.sw that is not a SwitchCompat
                // would fail the implicit cast on assignment with ClassCastException.
                if (sw != null) {
                    id = R.id.tv1;
                    TextView tv1 = ViewBindings.findChildViewById(view, id);
                    if (tv1 != null) {
                        id = R.id.tv2;
                        TextView tv2 = ViewBindings.findChildViewById(view, id);
                        if (tv2 != null) {
                            return new ConstraintSwitchTextBinding((ConstraintLayout) view, barrier, space, sw, tv1, tv2);
                        }
                    }
                }
            }
        }
        // If only tv2 is missing, id equals R.id.tv2 here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
