/*
 * Holds the views of one progress row. bind finds the inner layout, icon, progress bar and caption
 * under the given root and casts the root to LinearLayout. It stops at the first missing id with a
 * NullPointerException carrying that id's resource name. inflate creates the row from its layout
 * and can add it to the parent before binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of one progress row: icon, bar and caption.
 */
public final class ItemProgressViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Inner container, separate from rootView though both are LinearLayouts.
     */
    public final LinearLayout progressLayout;
    public final ImageView ivIcon;
    public final ProgressBar progressBar;
    public final TextView tvSubTitle;

    public ItemProgressViewBinding(LinearLayout rootView, LinearLayout progressLayout, ImageView ivIcon, ProgressBar progressBar, TextView tvSubTitle) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.tvSubTitle = tvSubTitle;
    }

    public static ItemProgressViewBinding bind(View view) {
        // Checks run in field order, so a layout missing both the bar and the caption reports only
        // the bar.
        LinearLayout progressLayout = ViewBindings.findChildViewById(view, R.id.progressLayout);
        if (progressLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressLayout)));
        }
        ImageView ivIcon = ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivIcon)));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressBar)));
        }
        TextView tvSubTitle = ViewBindings.findChildViewById(view, R.id.tvSubTitle);
        if (tvSubTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvSubTitle)));
        }
        // The root itself is not looked up by id; it is cast, and a root of another type throws
        // ClassCastException.
        return new ItemProgressViewBinding((LinearLayout) view, progressLayout, ivIcon, progressBar, tvSubTitle);
    }

    public static ItemProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_progress_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a layout missing a child still fails even
        // when the row is already attached.
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
