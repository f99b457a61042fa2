/*
 * Binds a ConstraintLayout root with a RecyclerView rv and a TextView tv, both required and stored
 * as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.selfcare.id.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerLabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rv;

    public final TextView tv;

    public ConstraintRecyclerLabelBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.rv = recyclerView;
        this.tv = textView;
    }

    /**
     * rv is looked up before tv, and tv is not searched for at all unless rv was found.
     */
    public static ConstraintRecyclerLabelBinding bind(View view) {
        int id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(view, id);
        if (rv != null) {
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(view, id);
            if (tv != null) {
                return new ConstraintRecyclerLabelBinding((ConstraintLayout) view, rv, tv);
            }
        }
        // id holds R.id.rv or R.id.tv, depending on which search returned null; getResourceName
        // turns it into the readable name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
