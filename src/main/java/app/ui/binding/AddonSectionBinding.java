/*
 * Holds direct references to the views of an add-on section so callers reach them without lookups.
 * There is no bind method here, so the constructor must be given each view, and getRoot hands back
 * the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of an add-on section: title, disclaimer, legend row and the grid of tiles.
 */
public final class AddonSectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView disclaimer;
    public final RecyclerView legend;
    public final RecyclerView recycler;
    public final LinearLayout layout;
    public final TextView title;

    /**
     * Stores each view as given, with no null checks, so a caller that passes null gets a null
     * field.
     */
    public AddonSectionBinding(LinearLayout rootView, TextView disclaimer, RecyclerView legend, RecyclerView recycler, LinearLayout layout, TextView title) {
        this.rootView = rootView;
        this.disclaimer = disclaimer;
        this.legend = legend;
        this.recycler = recycler;
        this.layout = layout;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
