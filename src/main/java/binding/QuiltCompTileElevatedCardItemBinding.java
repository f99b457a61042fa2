/*
 * Holds the views of an elevated card item. bind resolves an icon, a title, a nested RecyclerView,
 * a LinearLayout and a button text below the given root. It throws a NullPointerException with the
 * resource name of the first id not found, and wraps the views with the root cast to LinearLayout.
 * inflate builds the item from its layout, attaches it to the parent only when asked and returns
 * what bind returns.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of one elevated card item.
 */
public final class QuiltCompTileElevatedCardItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivLeaveIcon;
    public final TextView tvTitle;
    /**
     * Nested list found by bind; nothing here gives it an adapter or layout manager.
     */
    public final RecyclerView highlightedCard;
    /**
     * A LinearLayout found below the root, separate from rootView.
     */
    public final LinearLayout llLeaveTexts;
    public final TextView tvButton;

    public QuiltCompTileElevatedCardItemBinding(LinearLayout rootView, ImageView ivLeaveIcon, TextView tvTitle, RecyclerView highlightedCard, LinearLayout llLeaveTexts, TextView tvButton) {
        this.rootView = rootView;
        this.ivLeaveIcon = ivLeaveIcon;
        this.tvTitle = tvTitle;
        this.highlightedCard = highlightedCard;
        this.llLeaveTexts = llLeaveTexts;
        this.tvButton = tvButton;
    }

    public static QuiltCompTileElevatedCardItemBinding bind(View view) {
        // Lookups run in declaration order and stop at the first failure, so each call reports at
        // most one missing id.
        ImageView ivLeaveIcon = ViewBindings.findChildViewById(view, R.id.ivLeaveIcon);
        if (ivLeaveIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivLeaveIcon)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
        }
        RecyclerView highlightedCard = ViewBindings.findChildViewById(view, R.id.highlightedCard);
        if (highlightedCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.highlightedCard)));
        }
        LinearLayout llLeaveTexts = ViewBindings.findChildViewById(view, R.id.llLeaveTexts);
        if (llLeaveTexts == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.llLeaveTexts)));
        }
        TextView tvButton = ViewBindings.findChildViewById(view, R.id.tvButton);
        if (tvButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvButton)));
        }
        return new QuiltCompTileElevatedCardItemBinding((LinearLayout) view, ivLeaveIcon, tvTitle, highlightedCard, llLeaveTexts, tvButton);
    }

    public static QuiltCompTileElevatedCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; attaching waits for the flag check.
        View root = inflater.inflate(R.layout.quilt_comp_tile_elevated_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root either way, so a malformed layout fails here even after
        // addView.
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
