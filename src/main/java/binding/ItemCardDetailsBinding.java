/*
 * Holds the views of one detail row. bind fetches four children of the given root by id, checking
 * the detail text, detail icon, value text and value icon in that order. It throws a
 * NullPointerException naming the first id it cannot find. inflate builds the row from its layout
 * and routes it through the same bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of one detail row: the detail and the value, each with an icon.
 */
public final class ItemCardDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvDetail;
    public final ImageView ivDetailIcon;
    public final TextView tvValue;
    public final ImageView ivValueIcon;

    public ItemCardDetailsBinding(ConstraintLayout rootView, TextView tvDetail, ImageView ivDetailIcon, TextView tvValue, ImageView ivValueIcon) {
        this.rootView = rootView;
        this.tvDetail = tvDetail;
        this.ivDetailIcon = ivDetailIcon;
        this.tvValue = tvValue;
        this.ivValueIcon = ivValueIcon;
    }

    public static ItemCardDetailsBinding bind(View view) {
        // The lookup searches below the given view, so each id must belong to a descendant, not to
        // the root itself.
        TextView tvDetail = ViewBindings.findChildViewById(view, R.id.tvDetail);
        if (tvDetail == null) {
            // getResourceName turns the id into its full resource name for the message, which
            // names only this first missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvDetail)));
        }
        ImageView ivDetailIcon = ViewBindings.findChildViewById(view, R.id.ivDetailIcon);
        if (ivDetailIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivDetailIcon)));
        }
        TextView tvValue = ViewBindings.findChildViewById(view, R.id.tvValue);
        if (tvValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvValue)));
        }
        ImageView ivValueIcon = ViewBindings.findChildViewById(view, R.id.ivValueIcon);
        if (ivValueIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivValueIcon)));
        }
        return new ItemCardDetailsBinding((ConstraintLayout) view, tvDetail, ivDetailIcon, tvValue, ivValueIcon);
    }

    public static ItemCardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so the root's layout params are built for it, but never
        // attaches here, leaving that to the flag below.
        View root = inflater.inflate(R.layout.item_card_details, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
