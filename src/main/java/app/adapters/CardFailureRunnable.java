/*
 * Runnable with two behaviours picked by kind, which each constructor fixes. Kind 0 reports a
 * failed card update from the update-card fragment to its host listener and then leaves that
 * screen. Kind 1 starts a support chat from the dashboard activity with the stored message and
 * detail.
 */
package app.adapters;

import com.alsabex.selfcare.ui.fragment.UpdateCreditCardFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

import app.core.Preconditions;
import app.support4.ChatLauncher;
import app.support4.NotificationHelper;
import analytics.AnalyticsTracker;

public final class CardFailureRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String message;
    public final String detail;

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            UpdateCreditCardFragment updateCreditCardFragment = (UpdateCreditCardFragment) this.target;
            String str = this.message;
            String detail = this.detail;
            String tag = UpdateCreditCardFragment.TAG;
            // A detached fragment drops the result entirely: no tracking, no callback and no
            // navigation.
            if (!updateCreditCardFragment.isActivityDetached()) {
                // Strips the prefix, so "TRANSACTION FAILED - Card declined" reaches the listener
                // as "Card declined".
                if (str.startsWith("TRANSACTION FAILED - ")) {
                    str = str.replace("TRANSACTION FAILED - ", "");
                }
                AnalyticsTracker.trackEvent("cardOnFileUpdateFailure", "Update Credit Card", "Card on File Update Failure", "", 0);
                // The detail goes first and the trimmed message second; returnUrlReached is set
                // only after the listener has been told, and the screen closes last.
                updateCreditCardFragment.hostListener.onCardUpdateFailure(detail, str);
                updateCreditCardFragment.returnUrlReached = true;
                updateCreditCardFragment.navigateBackOrFinish();
            }
        } else {
            String message = this.message;
            String detail = this.detail;
            LegacyDashboardActivity legacyDashboardActivity = (LegacyDashboardActivity) this.target;
            int initialCode = LegacyDashboardActivity.INITIAL_CODE;
            Preconditions.checkNotNullParameter(legacyDashboardActivity, "this$0");
            ChatLauncher chatLauncher = NotificationHelper.chatLauncher;
            // The chat launcher is a static on NotificationHelper; if it was never set, run ends
            // with an exception and no chat starts.
            if (chatLauncher != null) {
                chatLauncher.startChat(message, detail, legacyDashboardActivity);
            } else {
                Preconditions.throwUninitialized("zendeskChat");
                throw null;
            }
        }
    }

    public CardFailureRunnable(UpdateCreditCardFragment fragment, String message, String detail) {
        this.kind = 0;
        this.target = fragment;
        this.message = message;
        this.detail = detail;
    }

    /**
     * Builds the kind 1 variant; here message and detail come before the activity, unlike the kind
     * 0 constructor.
     */
    public CardFailureRunnable(String message, String detail, LegacyDashboardActivity activity) {
        this.kind = 1;
        this.message = message;
        this.detail = detail;
        this.target = activity;
    }
}
