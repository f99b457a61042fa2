/*
 * Binds the two-column expandable grid widget: a title, a barrier and three RecyclerViews for the
 * peek list, the full list and the expander row. bind looks up five children by id and throws
 * NullPointerException naming the first one missing; the root ConstraintLayout fills both rootView
 * and container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the two-column expandable grid widget.
 */
public final class QuiltWgtGridMaxTwoExpandableBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Barrier barrier;
    public final RecyclerView fullRecycler;
    public final RecyclerView peekRecycler;
    /**
     * container has no lookup of its own; bind passes the root here, so container and rootView
     * refer to the same view whenever the binding comes from bind.
     */
    public final ConstraintLayout container;
    public final RecyclerView sectionExpander;
    public final TextView title;

    /**
     * The constructor itself accepts a container different from the root; only bind ties the two
     * together.
     */
    public QuiltWgtGridMaxTwoExpandableBinding(ConstraintLayout rootView, Barrier barrier, RecyclerView fullRecycler, RecyclerView peekRecycler, ConstraintLayout container, RecyclerView sectionExpander, TextView title) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.fullRecycler = fullRecycler;
        this.peekRecycler = peekRecycler;
        this.container = container;
        this.sectionExpander = sectionExpander;
        this.title = title;
    }

    public static QuiltWgtGridMaxTwoExpandableBinding bind(View view) {
        // The barrier is a ConstraintLayout helper, bound like the other children, and it must
        // exist in the layout or bind throws.
        Barrier barrier = ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.barrier)));
        }
        RecyclerView fullRecycler = ViewBindings.findChildViewById(view, R.id.fullRecycler);
        if (fullRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fullRecycler)));
        }
        RecyclerView peekRecycler = ViewBindings.findChildViewById(view, R.id.peekRecycler);
        if (peekRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.peekRecycler)));
        }
        RecyclerView sectionExpander = ViewBindings.findChildViewById(view, R.id.sectionExpander);
        if (sectionExpander == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sectionExpander)));
        }
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
        }
        // The same root view is cast twice, once for rootView and once for container; a root that
        // is not a ConstraintLayout throws ClassCastException at the first cast.
        return new QuiltWgtGridMaxTwoExpandableBinding((ConstraintLayout) view, barrier, fullRecycler, peekRecycler, (ConstraintLayout) view, sectionExpander, title);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
