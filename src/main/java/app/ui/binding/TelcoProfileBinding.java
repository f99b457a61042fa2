/*
 * Binds the telco profile tile: bind finds the camera icon, nav arrow, profile picture, name and
 * subtitle under the root, throws NullPointerException naming the first absent id, and stores them
 * with the ConstraintLayout root in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the telco profile tile: picture, camera badge, name, subtitle and help arrow.
 */
public final class TelcoProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView camIcon;
    public final ImageView navArrow;
    public final ImageView profilePic;
    public final TextView name;
    public final TextView subtitle;

    public TelcoProfileBinding(ConstraintLayout rootView, ImageView camIcon, ImageView navArrow, ImageView profilePic, TextView name, TextView subtitle) {
        this.rootView = rootView;
        this.camIcon = camIcon;
        this.navArrow = navArrow;
        this.profilePic = profilePic;
        this.name = name;
        this.subtitle = subtitle;
    }

    public static TelcoProfileBinding bind(View view) {
        // Field names drop the id prefixes: camIcon comes from R.id.ivCamIcon, navArrow from
        // R.id.ivNavArrow, profilePic from R.id.ivProfilePic, name from R.id.tvName and subtitle
        // from R.id.tvSubtitle.
        ImageView camIcon = ViewBindings.findChildViewById(view, R.id.ivCamIcon);
        if (camIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivCamIcon)));
        }
        // R.id.ivNavArrow is also looked up by the credit card and navigation tile bindings; this
        // lookup is limited to the given root, so the shared id finds only this tile's arrow.
        ImageView navArrow = ViewBindings.findChildViewById(view, R.id.ivNavArrow);
        if (navArrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivNavArrow)));
        }
        ImageView profilePic = ViewBindings.findChildViewById(view, R.id.ivProfilePic);
        if (profilePic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivProfilePic)));
        }
        TextView name = ViewBindings.findChildViewById(view, R.id.tvName);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvName)));
        }
        TextView subtitle = ViewBindings.findChildViewById(view, R.id.tvSubtitle);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvSubtitle)));
        }
        // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
        return new TelcoProfileBinding((ConstraintLayout) view, camIcon, navArrow, profilePic, name, subtitle);
    }

    /**
     * getRoot returns that cast root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
