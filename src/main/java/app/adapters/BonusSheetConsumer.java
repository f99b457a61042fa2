package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.BonusFragmentKt;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;

import app.share.ReferralShareData;
import java.util.function.Consumer;
import referral3.SocialShareSheet;

/**
 * Builds the referral share sheet after a payload arrives; a null payload only hides progress.
 */
public final class BonusSheetConsumer implements Consumer {
    public final BonusScreenFragment.BonusLayoutHolder holder;

    public BonusSheetConsumer(BonusScreenFragment.BonusLayoutHolder bonusLayoutHolder) {
        this.holder = bonusLayoutHolder;
    }

    @Override
    public final void accept(Object obj) {
        BonusScreenFragment.BonusLayoutHolder holder = this.holder;
        BonusFragmentKt.NewReferralPayload payload = (BonusFragmentKt.NewReferralPayload) obj;
        if (payload != null) {
            BonusScreenFragment.showProgress(holder.getFragment(), false);
            holder.payload = payload;
            ViewGroup container = (ViewGroup) holder.rootView.findViewById(R.id.coordinator_container);
            View sheet = holder.getFragment().getLayoutInflater().inflate(R.layout.refer_bottom_sheet, container, false);
            View sheetRoot = sheet.findViewById(R.id.refer_bottom_sheet_root);
            // Removing the freshly inflated sheet before adding it keeps the addView from failing
            // if the view already has a parent.
            container.removeView(sheet);
            container.addView(sheet);
            (holder.shareSheet = new SocialShareSheet(holder.shareCallback)).bind(sheetRoot, holder.getFragment().getLayoutInflater());
            holder.shareSheet.setShareData(ReferralShareData.CREATOR.createDefault());
        }
        // Progress is hidden on both paths, so it runs twice when a payload is present.
        BonusScreenFragment.showProgress(holder.getFragment(), false);
    }
}
