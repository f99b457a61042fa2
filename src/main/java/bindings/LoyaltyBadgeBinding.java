/*
 * Holds the views of the loyalty badge tile. bind takes a root the caller has already inflated and
 * looks up three images, three texts, a progress bar and a claim container beneath it, in that
 * order. It throws a NullPointerException naming the first id it cannot find and casts the root to
 * LinearLayout. All nine public fields are final and set once by the constructor.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsabex.selfcare.id.R;

/**
 * Views of the loyalty badge tile.
 */
public final class LoyaltyBadgeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBadge;
    public final ImageView ivReward;
    public final ImageView ivCheck;
    public final TextView tvTitle;
    public final TextView tvProgress;
    public final TextView tvRewardVoucher;
    public final ProgressBar pbProgress;
    /**
     * A second LinearLayout, separate from rootView, found by id below the root.
     */
    public final LinearLayout llClaim;

    /**
     * Public, so a caller that already holds the views can build the holder without any lookup or
     * null check.
     */
    public LoyaltyBadgeBinding(LinearLayout rootView, ImageView ivBadge, ImageView ivReward, ImageView ivCheck, TextView tvTitle, TextView tvProgress, TextView tvRewardVoucher, ProgressBar pbProgress, LinearLayout llClaim) {
        this.rootView = rootView;
        this.ivBadge = ivBadge;
        this.ivReward = ivReward;
        this.ivCheck = ivCheck;
        this.tvTitle = tvTitle;
        this.tvProgress = tvProgress;
        this.tvRewardVoucher = tvRewardVoucher;
        this.pbProgress = pbProgress;
        this.llClaim = llClaim;
    }

    /**
     * Takes a view the caller has already inflated; no layout is inflated here.
     */
    public static LoyaltyBadgeBinding bind(View view) {
        // The search covers descendants of view, not view itself, so an id set on the root would
        // not be found.
        ImageView ivBadge = ViewBindings.findChildViewById(view, R.id.ivBadge);
        if (ivBadge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivBadge)));
        }
        ImageView ivReward = ViewBindings.findChildViewById(view, R.id.ivReward);
        if (ivReward == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivReward)));
        }
        ImageView ivCheck = ViewBindings.findChildViewById(view, R.id.ivCheck);
        if (ivCheck == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivCheck)));
        }
        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
        }
        TextView tvProgress = ViewBindings.findChildViewById(view, R.id.tvProgress);
        if (tvProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvProgress)));
        }
        TextView tvRewardVoucher = ViewBindings.findChildViewById(view, R.id.tvRewardVoucher);
        if (tvRewardVoucher == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvRewardVoucher)));
        }
        // If both the progress bar and the claim container are missing, only the progress bar is
        // reported, since checks run top to bottom.
        ProgressBar pbProgress = ViewBindings.findChildViewById(view, R.id.pbProgress);
        if (pbProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pbProgress)));
        }
        LinearLayout llClaim = ViewBindings.findChildViewById(view, R.id.llClaim);
        if (llClaim == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.llClaim)));
        }
        // A root that is not a LinearLayout throws ClassCastException, but only after all lookups
        // succeed.
        return new LoyaltyBadgeBinding((LinearLayout) view, ivBadge, ivReward, ivCheck, tvTitle, tvProgress, tvRewardVoucher, pbProgress, llClaim);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
