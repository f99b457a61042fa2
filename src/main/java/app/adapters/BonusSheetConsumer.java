/*
 * Consumer that takes a new referral payload for the bonus screen, turns off the fragment's
 * refresh indicator, stores the payload on the holder and builds a fresh share bottom sheet inside
 * the coordinator container.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.BonusFragmentKt;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;

import app.contact.model.ContactViewable;
import java.util.function.Consumer;
import referral3.SocialShareSheet;

public final class BonusSheetConsumer implements Consumer {
    public final BonusScreenFragment.BonusLayoutHolder holder;

    public BonusSheetConsumer(BonusScreenFragment.BonusLayoutHolder bonusLayoutHolder) {
        this.holder = bonusLayoutHolder;
    }

    @Override
    public final void accept(Object obj) {
        BonusScreenFragment.BonusLayoutHolder holder = this.holder;
        BonusFragmentKt.NewReferralPayload payload = (BonusFragmentKt.NewReferralPayload) obj;
        // A null payload skips the whole sheet setup, though the refresh indicator is still turned
        // off at the end.
        if (payload != null) {
            BonusScreenFragment.setRefreshing(holder.getFragment(), false);
            holder.referralPayload = payload;
            ViewGroup container = (ViewGroup) holder.rootView.findViewById(R.id.coordinator_container);
            // Inflated with attachToRoot false, so the sheet is added to the container by hand
            // below, and the new share sheet replaces any earlier one held by the holder.
            View sheet = holder.getFragment().getLayoutInflater().inflate(R.layout.refer_bottom_sheet, container, false);
            View sheetRoot = sheet.findViewById(R.id.refer_bottom_sheet_root);
            container.removeView(sheet);
            container.addView(sheet);
            (holder.shareSheet = new SocialShareSheet(holder.shareListener)).setupBottomSheet(sheetRoot, holder.getFragment().getLayoutInflater());
            // The sheet starts with an empty contact selected.
            holder.shareSheet.select(ContactViewable.CREATOR.createEmpty());
        }
        BonusScreenFragment.setRefreshing(holder.getFragment(), false);
    }
}
