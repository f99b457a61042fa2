/*
 * Binds a ConstraintLayout root with a RecyclerView and textView86, checking the list first and
 * the text second.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textView86;

    public ConstraintRecyclerTextBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView2, TextView textView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView2;
        this.textView86 = textView;
    }

    /**
     * Both lookups search below the root only, and each result is checked for null before the next
     * lookup runs.
     */
    public static ConstraintRecyclerTextBinding bind(View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.textView86;
            TextView textView86 = ViewBindings.findChildViewById(view, id);
            if (textView86 != null) {
                // At this point both children exist; the cast requires the root to be a
                // ConstraintLayout.
                return new ConstraintRecyclerTextBinding((ConstraintLayout) view, recyclerView, textView86);
            }
        }
        // Example: a layout missing only textView86 reaches here with id set to R.id.textView86.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
