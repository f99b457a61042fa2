/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the integer kind
 * picks a branch, and target must be the object type that branch casts it to, or the click fails
 * with a ClassCastException. Most branches check that the target is not null and then call one
 * method on it, such as reloading an article, refreshing bills or opening a page. Two branches
 * build and launch an Intent or a dialog directly, and one subscribes to an email verification
 * request. Kind 8 and any value below 0 or above 10 fall into the default branch.
 */
package app.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.alsabex.selfcare.v2.login.LaunchIntents;

import action.model.Action;
import app.callbacks4.BillsAdapter;
import app.callbacks4.DelegatingCallback;
import kotlin.jvm.functions.Function1;
import app.callbacks7.ResultDispatcher;
import app.callbacks7.ViewModelResultDispatcher;
import app.core.Preconditions;
import app.dashboard.birthday.BirthdayCard;
import app.dashboard.listener.DashboardCardListener;
import app.dashboard.paynow.OutstandingBillCard;
import app.dialog.DialogActionDispatcher;
import app.loyalty.badges.RewardsDashboardDelegate;
import app.mapping2.ParentalControlMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BirthdayBonus;
import com.alsabex.selfcare.faq.article.ArticleFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType;
import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.dialog.PayOutstandingBillsDialog;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.ecosystem.pg.view.PGView;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.sphere.onboarding.TutorialDialogFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailConfirmationFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportFragment;
import roaming2.FenroVikCard;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, so one instance always runs the same branch.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ArticleFragment articleFragment = (ArticleFragment) this.target;
                int defaultIndex = ArticleFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(articleFragment, "this$0");
                ProgressBar progressBar = articleFragment.loadingProgressBar;
                // If the progress bar was never assigned, throwUninitialized stops the click
                // before any view changes or reload; the throw null after it keeps the branch from
                // going on should that helper return.
                if (progressBar == null) {
                    Preconditions.throwUninitialized("loadingProgressBar");
                    throw null;
                }
                // Fades the spinner in to full opacity over 400 ms so that loading is visible.
                progressBar.animate().alpha(1.0f).setDuration(400L).start();
                View view2 = articleFragment.networkErrorLayout;
                if (view2 == null) {
                    Preconditions.throwUninitialized("networkErrorLayout");
                    throw null;
                }
                // The error layout is GONE, so it takes no space while loading.
                view2.setVisibility(View.GONE);
                // Called only after both views are updated, so the fragment starts loading with
                // the error layout already gone.
                articleFragment.requestData();
                return;
            case 1:
                SplashAnimationActivity splashAnimationActivity = (SplashAnimationActivity) this.target;
                int initialIndex = SplashAnimationActivity.INITIAL_INDEX;
                Preconditions.checkNotNullParameter(splashAnimationActivity, "this$0");
                Intent intent = new Intent();
                // LaunchIntents.pointAtLogin fills the empty intent using this activity as
                // context; startActivity then gets a copy of it.
                LaunchIntents.pointAtLogin(intent, splashAnimationActivity);
                splashAnimationActivity.startActivity(new Intent(intent));
                // Finishing removes the splash screen from the back stack, so Back does not return
                // to it.
                splashAnimationActivity.finish();
                return;
            case 2:
                BillsAdapter billsAdapter = (BillsAdapter) this.target;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                billsAdapter.viewModel.refreshBills();
                return;
            case 3:
                BirthdayCard birthdayCard = (BirthdayCard) this.target;
                BirthdayCard.BirthdayCardCallback birthdayCardCallback = birthdayCard.callback;
                // Nothing happens without a callback; the callback must be a DashboardCardListener
                // whose target is a DashboardFragment, or the casts fail.
                if (birthdayCardCallback != null) {
                    BirthdayBonus birthdayBonus = birthdayCard.birthdayBonus;
                    DashboardFragment dashboardFragment = (DashboardFragment) ((DashboardCardListener) birthdayCardCallback).target;
                    Preconditions.checkNotNullParameter(dashboardFragment, "this$0");
                    Activity activity = dashboardFragment.getActivity();
                    // Shares only when the card has a bonus and the fragment's activity exists and
                    // is not finishing; for example, a null bonus or a closing activity makes the
                    // click a no-op.
                    if (!(birthdayBonus == null || activity == null || activity.isFinishing())) {
                        dashboardFragment.shareBirthdayBonus();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                BaseCardView billCard = (OutstandingBillCard) this.target;
                Context context = billCard.context;
                Intent billsIntent = new Intent(context, PayOutstandingBillsDialog.class);
                // Extras are gathered in an insertion-ordered map and copied into the intent by
                // runtime type; register_listener, set to true, is the only entry.
                LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
                extras.put("register_listener", Boolean.TRUE);
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof Serializable) {
                        billsIntent.putExtra(key, (Serializable) value);
                        continue;
                    }
                    if (extras.get(key) instanceof String) {
                        billsIntent.putExtra(key, (String) value);
                        continue;
                    }
                    if (extras.get(key) instanceof Boolean) {
                        billsIntent.putExtra(key, (Boolean) value);
                    }
                }
                Context owner = billCard.context;
                // startActivityForResult needs an Activity; with any other context nothing is
                // launched, and 7717 is the request code the result comes back with.
                if (owner instanceof Activity) {
                    ((Activity) owner).startActivityForResult(billsIntent, 7717);
                }
                return;
            case 5:
                BaseCardView fenroVik = (FenroVikCard) this.target;
                // The dialog's action button is handled by a DialogActionDispatcher built on this
                // card with selector 3.
                DialogActionDispatcher dialogAction = new DialogActionDispatcher(fenroVik, 3);
                String description = fenroVik.context.getString(R.string.roaming_card_dialog_description);
                CustomDialog.Builder builder = new CustomDialog.Builder();
                builder.title = fenroVik.context.getString(R.string.roaming_card_dialog_title);
                builder.message = description;
                builder.actionText = fenroVik.context.getString(R.string.roaming_card_dialog_action);
                builder.cancelable = true;
                builder.actionListener = dialogAction;
                builder.show(fenroVik.context);
                return;
            case 6:
                RewardsDashboardDelegate rewardsDashboardDelegate = (RewardsDashboardDelegate) this.target;
                Preconditions.checkNotNullParameter(rewardsDashboardDelegate, "this$0");
                rewardsDashboardDelegate.getUiController().createPageFragment(30002, false);
                return;
            case 7:
                PGView pgView = (PGView) this.target;
                Preconditions.checkNotNullParameter(pgView, "this$0");
                // The tap is tracked first, then the detail view opens with a SUGGEST_QUESTION
                // action that carries no payload.
                pgView.getRepository().trackPollSuggestion();
                pgView.widgetHost.showDetail(new Action(ActionType.SUGGEST_QUESTION, null));
                return;
            case 9:
                // Here target is a Kotlin function object and the clicked view is passed straight
                // to it, so this branch adapts a lambda to OnClickListener.
                Function1 actionCallback = (Function1) this.target;
                int defaultOffset = TutorialDialogFragment.DEFAULT_OFFSET;
                Preconditions.checkNotNullParameter(actionCallback, "$tmp0");
                actionCallback.invoke(view);
                return;
            case 10:
                SphereEmailConfirmationFragment sphereEmailConfirmationFragment = (SphereEmailConfirmationFragment) this.target;
                SphereEmailConfirmationFragment.Companion companion = SphereEmailConfirmationFragment.Companion;
                Preconditions.checkNotNullParameter(sphereEmailConfirmationFragment, "this$0");
                EmailVerificationViewModel emailViewModel = sphereEmailConfirmationFragment.getEmailViewModel();
                // Starts email verification for the stored user id and token, maps the response
                // with OTP_MAPPER, delivers results on the main thread, and reports subscribe,
                // success and error to the view model through dispatchers with selectors 10, 11
                // and 12; the subscription is added to the view model's disposables.
                emailViewModel.getDisposables().add(emailViewModel.getUserService().verifyEmail(emailViewModel.getLoginPrefs().getUserId(), emailViewModel.getToken()).map(ParentalControlMapper.OTP_MAPPER).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ResultDispatcher(emailViewModel, 10)).subscribe(new ViewModelResultDispatcher(emailViewModel, 11), new DelegatingCallback(emailViewModel, 12)));
                return;
            // The target here must be a SphereActivatePassportFragment; a wrong kind reaching this
            // branch fails on the cast.
            default:
                ((SphereActivatePassportFragment) this.target).selectActivationDate();
                return;
        }
    }
}
