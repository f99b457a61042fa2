/*
 * Holds the views of the reward tracker tile. bind looks up a HeartBeatImageView, two texts and a
 * progress bar under a root the caller has already inflated. It throws a NullPointerException with
 * the resource name of the first one missing, and returns the views wrapped with the root cast to
 * LinearLayout.
 */
package bindings;

import android.view.View;
import com.alsabex.commonui.views.HeartBeatImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the reward tracker tile.
 */
public final class RewardTileBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Typed as HeartBeatImageView, so the layout must declare that view class for this id.
     */
    public final HeartBeatImageView ivBadge;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ProgressBar pbProgress;

    /**
     * Stores the given views as they are, without checks; bind is the path that validates them.
     */
    public RewardTileBinding(LinearLayout rootView, HeartBeatImageView ivBadge, TextView tvTitle, TextView tvSubtitle, ProgressBar pbProgress) {
        this.rootView = rootView;
        this.ivBadge = ivBadge;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.pbProgress = pbProgress;
    }

    public static RewardTileBinding bind(View view) {
        // The generic lookup casts to HeartBeatImageView on assignment, so a plain ImageView under
        // this id throws ClassCastException.
        HeartBeatImageView ivBadge = ViewBindings.findChildViewById(view, R.id.ivBadge);
        if (ivBadge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivBadge)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
        }
        TextView tvSubtitle = ViewBindings.findChildViewById(view, R.id.tvSubtitle);
        if (tvSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvSubtitle)));
        }
        ProgressBar pbProgress = ViewBindings.findChildViewById(view, R.id.pbProgress);
        if (pbProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pbProgress)));
        }
        // The root is cast last, after every child has been found.
        return new RewardTileBinding((LinearLayout) view, ivBadge, tvTitle, tvSubtitle, pbProgress);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
