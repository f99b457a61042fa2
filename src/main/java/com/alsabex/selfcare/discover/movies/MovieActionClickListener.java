package com.alsabex.selfcare.discover.movies;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import app.core.Preconditions;
import app.claims.ClaimRequest;
import app.counter.CounterView;
import app.ralretor.RalreTorViewModel;
import app.notification.ForegroundNotificationDialog;
import app.reward.RewardBenefit;
import app.loyalty.badges.RouletteViewModel;
import sphere.topup.SphereTopupHost;

import com.alsabex.selfcare.faq.category.CategoryFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceCoverageInfoScreen;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.v2.badges.RouletteFragment;
import com.alsabex.selfcare.v2.insurance.view.InsuranceHomeFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment;

/**
 * The target's type must match the branch chosen by kind; a mismatch throws ClassCastException
 * when clicked.
 */
public final class MovieActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MovieActionClickListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays null unless the roulette branch finds a benefit, so a redeem can be sent with no
        // claim.
        ClaimRequest claimRequest = null;
        switch (this.kind) {
            case 0:
                MovieDetailsFragment movieDetailsFragment = (MovieDetailsFragment) this.target;
                int defaultFlags = MovieDetailsFragment.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
                // Logs the unsave before the saved state changes, then hands updateMovieSaved a
                // callback bound to the same fragment; it is the counterpart of the save branch in
                // MovieDialogClickListener, which passes true.
                movieDetailsFragment.logMovieSaveEvent(false);
                movieDetailsFragment.updateMovieSaved(false, new UnsaveButtonCallback(movieDetailsFragment));
                return;
            case 1:
                CategoryFragment categoryFragment = (CategoryFragment) this.target;
                Preconditions.checkNotNullParameter(categoryFragment, "this$0");
                // Builds a SENDTO intent whose data URI comes from a string resource, so the
                // address is configured outside the code.
                Intent intent = new Intent("android.intent.action.SENDTO");
                String string = categoryFragment.getString(R.string.ncl_feedback_email_uri);
                Preconditions.checkNotNullMessage(string, "getString(R.string.ncl_feedback_email_uri)");
                intent.setData(Uri.parse(string));
                Context context = categoryFragment.getContext();
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    // Starts the activity only if some activity resolves the intent, so a device
                    // with no email handler does nothing instead of throwing
                    // ActivityNotFoundException; a detached fragment (null context) also does
                    // nothing.
                    if (!(packageManager == null || packageManager.resolveActivity(intent, 0) == null)) {
                        categoryFragment.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                NCLEventDiscoverFragment nCLEventDiscoverFragment = (NCLEventDiscoverFragment) this.target;
                int eventDefaultIndex = NCLEventDiscoverFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(nCLEventDiscoverFragment, "this$0");
                // Returns to the previous back-stack entry; with no fragment manager the tap is
                // ignored.
                FragmentManager fragmentManager = nCLEventDiscoverFragment.getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                    return;
                }
                return;
            case 3:
                InsuranceCoverageInfoScreen.Companion.onCancelClick((InsuranceCoverageInfoScreen) this.target, view);
                return;
            case 4:
                BaseCardView baseCardView = (BaseCardView) this.target;
                // Flips the card between expanded and collapsed based on its current expanded
                // flag.
                baseCardView.toggle(!baseCardView.expanded);
                return;
            case 5:
                CommonActionDialog commonActionDialog = (CommonActionDialog) this.target;
                commonActionDialog.finish();
                return;
            case 6:
                CounterView counterView = (CounterView) this.target;
                int initialValue = CounterView.INITIAL_VALUE;
                Preconditions.checkNotNullParameter(counterView, "this$0");
                // Steps the counter down by one, then redraws the buttons with the index just
                // stored; the increment branch of MovieDialogClickListener mirrors this with +1.
                counterView.setSelectedIndex(counterView.getSelectedIndex() - 1);
                counterView.updateButtons(counterView.getSelectedIndex());
                return;
            case 7:
                RouletteFragment rouletteFragment = (RouletteFragment) this.target;
                int rouletteDefault = RouletteFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(rouletteFragment, "this$0");
                // An unset primary button throws through throwUninitialized; the following throw
                // ensures that branch never continues.
                Button button = rouletteFragment.btnPrimary;
                if (button == null) {
                    Preconditions.throwUninitialized("btnPrimary");
                    throw null;
                }
                // Disables the button before dispatching the redeem; a disabled Android button
                // does not deliver further clicks.
                button.setEnabled(false);
                RewardBenefit rewardBenefit = rouletteFragment.benefit;
                // A claim is built only when a benefit is present, and then challengeId must be
                // set or the branch throws; without a benefit Redeem carries null.
                if (rewardBenefit != null) {
                    String str = rouletteFragment.challengeId;
                    if (str == null) {
                        Preconditions.throwUninitialized("challengeId");
                        throw null;
                    }
                    claimRequest = new ClaimRequest(rewardBenefit.getId(), str);
                }
                rouletteFragment.getViewModel().handleAction(new RouletteViewModel.Action.Redeem(claimRequest));
                return;
            case 8:
                InsuranceHomeFragment insuranceHomeFragment = (InsuranceHomeFragment) this.target;
                int insuranceDefault = InsuranceHomeFragment.ZERO4;
                Preconditions.checkNotNullParameter(insuranceHomeFragment, "this$0");
                // Refreshes the view model with false before opening the deeplink screen, so the
                // refresh is requested first.
                insuranceHomeFragment.getViewModel().refresh(false);
                insuranceHomeFragment.openDeeplinkFragment();
                return;
            case 9:
                ForegroundNotificationDialog promptDialog = (ForegroundNotificationDialog) this.target;
                int promptDefault = ForegroundNotificationDialog.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(promptDialog, "this$0");
                // Dismisses the underlying dialog if it exists; a null dialog leaves nothing to
                // close.
                Dialog dialog = promptDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 10:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                int diagnosisDefault = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                RalreTorViewModel viewModel = ralreTorFragment.getViewModel();
                // Pushes the message resource first and then the finish value, so observers of the
                // message subject see it before the finish signal.
                viewModel.getMessageResIdSubject().onNext(R.string.network_diagnosis_boost_now_instrument);
                viewModel.getFinishSubject().onNext(1001);
                return;
            case 11:
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) this.target;
                int speedTestDefault = SpeedTestFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                // Emits TRUE on the start subject; whatever observes it starts the test.
                speedTestFragment.getViewModel().getStartSubject().onNext(Boolean.TRUE);
                return;
            default:
                SphereTopupStartFragment sphereTopupStartFragment = (SphereTopupStartFragment) this.target;
                Preconditions.checkNotNullParameter(sphereTopupStartFragment, "this$0");
                // The host listener must be set; the check runs before the card type is read, and
                // again before tracking.
                SphereTopupHost navParent = sphereTopupStartFragment.listener;
                if (navParent == null) {
                    Preconditions.throwUninitialized("navParent");
                    throw null;
                }
                CardType cardType = navParent.getCardType();
                // The top-up-later event is tracked only when the host reports a card type; the
                // back press happens either way.
                if (cardType != null) {
                    SphereTopupHost navParent2 = sphereTopupStartFragment.listener;
                    if (navParent2 != null) {
                        navParent2.getCardEvents().trackTopUpLaterClicked(cardType);
                    } else {
                        Preconditions.throwUninitialized("navParent");
                        throw null;
                    }
                }
                // Goes back through the activity, so the usual back handling applies; a detached
                // fragment skips this.
                ComponentActivity activity = sphereTopupStartFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
        }
    }
}
