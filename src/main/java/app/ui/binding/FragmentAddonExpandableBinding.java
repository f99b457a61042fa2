/*
 * Binds the expandable add-on widget: a title plus three RecyclerViews, one for the peek list, one
 * for the full list and one for the expander row. bind looks up each by id in that order, throws
 * NullPointerException with the resource name of the first one absent, and casts the root to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the expandable add-on widget: title, the peek and full lists and the expander row.
 */
public final class FragmentAddonExpandableBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView title;
    public final RecyclerView peekRecycler;
    public final RecyclerView fullRecycler;
    public final RecyclerView sectionExpander;

    /**
     * The constructor keeps the views exactly as passed and checks none of them.
     */
    public FragmentAddonExpandableBinding(ConstraintLayout rootView, TextView title, RecyclerView peekRecycler, RecyclerView fullRecycler, RecyclerView sectionExpander) {
        this.rootView = rootView;
        this.title = title;
        this.peekRecycler = peekRecycler;
        this.fullRecycler = fullRecycler;
        this.sectionExpander = sectionExpander;
    }

    public static FragmentAddonExpandableBinding bind(View view) {
        // R.id.title, R.id.peekRecycler, R.id.fullRecycler and R.id.sectionExpander are also
        // looked up by other bindings in this package; each lookup here is limited to the children
        // of the given root view, so the shared ids cannot pick up another widget's views.
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
        }
        RecyclerView peekRecycler = ViewBindings.findChildViewById(view, R.id.peekRecycler);
        if (peekRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.peekRecycler)));
        }
        RecyclerView fullRecycler = ViewBindings.findChildViewById(view, R.id.fullRecycler);
        if (fullRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fullRecycler)));
        }
        RecyclerView sectionExpander = ViewBindings.findChildViewById(view, R.id.sectionExpander);
        if (sectionExpander == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sectionExpander)));
        }
        // A root of another type throws ClassCastException here, only after all four lookups have
        // passed.
        return new FragmentAddonExpandableBinding((ConstraintLayout) view, title, peekRecycler, fullRecycler, sectionExpander);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
