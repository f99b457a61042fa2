/*
 * Binds the plan detail tile, whose root is a LinearLayout holding text views for title, detail,
 * subdetail, description and subtitle plus a label container with its own title. bind looks up all
 * seven children by id in a fixed order and stops at the first one absent with a
 * NullPointerException naming that id. The constructor then stores them in public final fields for
 * direct use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the plan detail tile.
 */
public final class PlanDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView detail;
    public final TextView description;
    public final TextView subtitle;
    public final LinearLayout labelContainer;
    public final TextView labelTitle;
    public final TextView subdetail;

    /**
     * Views are stored as passed, with no null checks.
     */
    public PlanDetailBinding(LinearLayout rootView, TextView title, TextView detail, TextView description, TextView subtitle, LinearLayout labelContainer, TextView labelTitle, TextView subdetail) {
        this.rootView = rootView;
        this.title = title;
        this.detail = detail;
        this.description = description;
        this.subtitle = subtitle;
        this.labelContainer = labelContainer;
        this.labelTitle = labelTitle;
        this.subdetail = subdetail;
    }

    public static PlanDetailBinding bind(View view) {
        // Lookups run in the order title, detail, description, subtitle, labelContainer,
        // labelTitle, subdetail; if two views are missing, the message names only the earlier one
        // in that order.
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
        }
        TextView detail = ViewBindings.findChildViewById(view, R.id.detail);
        if (detail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.detail)));
        }
        TextView description = ViewBindings.findChildViewById(view, R.id.description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.description)));
        }
        TextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitle)));
        }
        // The generic lookup is assigned to a LinearLayout here, so the labelContainer id must
        // name a LinearLayout or a subclass, or the assignment fails with ClassCastException.
        LinearLayout labelContainer = ViewBindings.findChildViewById(view, R.id.labelContainer);
        if (labelContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.labelContainer)));
        }
        TextView labelTitle = ViewBindings.findChildViewById(view, R.id.labelTitle);
        if (labelTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.labelTitle)));
        }
        TextView subdetail = ViewBindings.findChildViewById(view, R.id.subdetail);
        if (subdetail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subdetail)));
        }
        // The root is cast to LinearLayout, matching the rootView field type; another root type
        // throws ClassCastException.
        return new PlanDetailBinding((LinearLayout) view, title, detail, description, subtitle, labelContainer, labelTitle, subdetail);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
