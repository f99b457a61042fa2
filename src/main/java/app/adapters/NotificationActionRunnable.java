/*
 * Runnable with two actions picked by kind. Kind 0 shows a promo-code success dialog on the bonus
 * screen. Any other kind handles a tapped notification on the dashboard activity. Target and
 * payload are plain Objects, so the caller must pair them with the kind, or the casts in run fail.
 */
package app.adapters;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

import analytics.AnalyticsTracker;
import app.callbacks5.DeferredAction;
import app.core.Preconditions;
import app.main.helpers.NotificationLinkListener;
import app.model.ProductInfo;
import kotlin.text.StringsKt;
import account.PromoCodeResult;
import selfcare.dialog.support.FullImageDialogHelper;

public final class NotificationActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            Fragment bonusScreenFragment = (BonusScreenFragment) this.target;
            PromoCodeResult promoCodeResult = (PromoCodeResult) this.payload;
            String str = BonusScreenFragment.TAG;
            Activity activity = bonusScreenFragment.getActivity();
            // The dialog is skipped when there is no result or no activity, or when the activity
            // is finishing; a DeferredAction built with the bonus fragment and code 3 is passed
            // along with it.
            if (!(promoCodeResult == null || activity == null || activity.isFinishing())) {
                DialogLauncher.showCustomDialog(activity, promoCodeResult.getTitle(), promoCodeResult.getMessage(), activity.getString(R.string.promo_applied_success), new DeferredAction(bonusScreenFragment, 3), true);
            }
        } else {
            LegacyDashboardActivity legacyDashboardActivity = (LegacyDashboardActivity) this.target;
            ProductInfo productInfo = (ProductInfo) this.payload;
            Preconditions.checkNotNullParameter(legacyDashboardActivity, "this$0");
            Preconditions.checkNotNullParameter(productInfo, "$notificationModel");
            int initialCode = LegacyDashboardActivity.INITIAL_CODE;
            if (!legacyDashboardActivity.isFinishing()) {
                String detail = productInfo.detail;
                // Choice of action: a non-blank detail opens a full image dialog; otherwise a
                // non-blank code goes to handleEvent; otherwise fragment 2002 is created with the
                // name as its title. For example, detail "" and code "X" calls handleEvent("X",
                // name, null).
                boolean detailBlank = detail == null || StringsKt.isBlank(detail);
                if (detailBlank) {
                    String code = productInfo.code;
                    if (code == null || StringsKt.isBlank(code)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("NAVIGATION_SOURCE", "Notification Dialog");
                        bundle.putString("title", productInfo.name);
                        legacyDashboardActivity.createFragment(2002, true, bundle);
                    } else {
                        legacyDashboardActivity.handleEvent(productInfo.code, productInfo.name, null);
                    }
                } else {
                    FullImageDialogHelper fullImageDialogHelper = new FullImageDialogHelper(new NotificationLinkListener(legacyDashboardActivity, productInfo));
                    fullImageDialogHelper.show(legacyDashboardActivity, productInfo.detail, false, productInfo.code, productInfo.name);
                }
            }
            // The click is tracked whenever the name is non-blank, even when the activity was
            // finishing and nothing was shown.
            String name = productInfo.name;
            if (name != null && !StringsKt.isBlank(name)) {
                AnalyticsTracker.DEFAULT.trackNotificationClicked(productInfo.name);
            }
        }
    }

    public NotificationActionRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
