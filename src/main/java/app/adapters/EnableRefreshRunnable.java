/*
 * Runnable that re-enables the referral code edit fragment's save menu item, which must already
 * exist when it runs.
 */
package app.adapters;

import com.alsabex.selfcare.ui.fragment.ReferralCodeEditFragment;

public class EnableRefreshRunnable implements Runnable {

    public final ReferralCodeEditFragment fragment;

    public EnableRefreshRunnable(ReferralCodeEditFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.saveMenuItem.setEnabled(true);
    }
}
