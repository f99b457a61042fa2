/*
 * Prepares the social share bottom sheet when run. It makes the sheet hideable and starts it
 * hidden, then stores its behavior on the owner for BottomSheetKeyListener. It gives the view
 * focus so it gets Back key events, and fills the holder with one row per social target. Each
 * row's image opens the share action for its item.
 */
package referral3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.explore.ActionClickListener;
import app.core.Preconditions;
import app.measurement.AppUtils;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.referrals.SocialItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public final class SocialSheetSetup implements Runnable {
    public final SocialShareSheet owner;
    public final View sheet;
    public final LayoutInflater inflater;

    @Override
    public final void run() {
        SocialShareSheet owner = this.owner;
        View bottomSheet = this.sheet;
        LayoutInflater layoutInflater = this.inflater;
        Preconditions.checkNotNullParameter(owner, "this$0");
        Preconditions.checkNotNullParameter(bottomSheet, "$bottomSheet");
        Preconditions.checkNotNullParameter(layoutInflater, "$layoutInflater");
        // BottomSheetBehavior.from throws IllegalArgumentException if the view's parent is not a
        // CoordinatorLayout using a BottomSheetBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // STATE_HIDDEN is applied before the behavior is stored on the owner, so the sheet
        // begins in that state.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        owner.behavior = behavior;
        // Focus lets the view receive key events, which the key listener below depends on.
        bottomSheet.setFocusableInTouchMode(true);
        bottomSheet.requestFocus();
        bottomSheet.setOnKeyListener(new BottomSheetKeyListener(owner));
        LinearLayout socialMediaHolder = (LinearLayout)bottomSheet.findViewById(R.id.refer_bottom_social_item_holder);
        Preconditions.checkNotNullMessage(socialMediaHolder, "socialMediaHolder");
        // Both comparisons use the fixed string "id", so neither match holds and the last list is
        // used: IG, WhatsApp, Telegram, SMS.
        List items = Preconditions.equalsNullable("id", "tw") ? AppUtils.arrayListOf(new SocialItem[]{SocialItem.LINE, SocialItem.IG, SocialItem.SMS}) : (Preconditions.equalsNullable("id", "jp") ? AppUtils.arrayListOf(new SocialItem[]{SocialItem.LINE, SocialItem.FACEBOOK, SocialItem.TWITTER, SocialItem.IG}) : AppUtils.arrayListOf(new SocialItem[]{SocialItem.IG, SocialItem.WHATS_APP, SocialItem.TELEGRAM, SocialItem.SMS}));
        // OTHER is always appended last, so with the list above the sheet shows five rows.
        items.add(SocialItem.OTHER);
        for(SocialItem item: (List<SocialItem>)items) {
            // Inflated without attaching, so the holder's layout params apply; the row is added to
            // the holder only after its image, text and click handler are set.
            View itemView = layoutInflater.inflate(R.layout.contact_botton_social_item, socialMediaHolder, false);
            ImageView imageView = (ImageView)itemView.findViewById(R.id.contact_bottom_social_item_image);
            imageView.setImageResource(item.getImgId());
            ((TextView)itemView.findViewById(R.id.contact_bottom_social_item_txt)).setText(socialMediaHolder.getContext().getString(item.getNameResId()));
            // Only the image is clickable, not the label or the whole row; mode 2 of
            // ActionClickListener receives the owner and the item.
            imageView.setOnClickListener(new ActionClickListener(owner, item, 2));
            socialMediaHolder.addView(itemView);
        }
    }

    public SocialSheetSetup(SocialShareSheet owner, View sheet, LayoutInflater inflater) {
        this.owner = owner;
        this.sheet = sheet;
        this.inflater = inflater;
    }
}
