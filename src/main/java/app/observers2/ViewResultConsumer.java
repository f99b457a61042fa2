/*
 * A second RxJava Consumer dispatcher with the same shape as ActionResultConsumer: target and kind
 * are fixed at construction, and accept casts both to the types the selected branch expects. Many
 * branches handle the other outcome of streams that ActionResultConsumer serves for the same view
 * models, such as TelleLin failures, referral responses and the vouchers list. Each branch writes
 * into the target's LiveData or subjects, calls a fragment helper, or opens a fragment. A
 * mismatched kind, target or payload throws ClassCastException on the first value.
 */
package app.observers2;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.contact.model.BroadcastContactResponse;
import priveria.PriveRiaViewModel;
import leaderboard.Leaderboard;
import app.leaderboard2.LeaderboardViewModel;
import app.multisim.MultiSimViewModel;
import app.ralretor.RalreTorViewModel;
import planupgrade.PlanUpgradeResult;
import app.profile.ProfileViewModel;
import app.promo3.OptInTreasure;
import app.quilt.viewmodel.QuiltViewModel;
import help.center.SectionsListDataHolder;
import app.faq.ticket.SectionsAdapter;
import app.shop.DashboardViewModel;
import app.content.mapping.SupportViewModel;
import app.ui.ViewUtils;
import app.subscription2.SubscriptionViewModel;
import app.viewmodel.UiStateViewModel;


import com.alsabex.selfcare.help.HelpViewModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.v2.campaignevents.CampaignEventsFragment;
import com.alsabex.selfcare.v2.faq.view.ArticleHtmlFragment;
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel;
import com.alsabex.selfcare.v2.settings.view.IntlSettingsFragment;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Shared consumer for several subscriptions; {@code kind} selects which target handles the value.
 */
public final class ViewResultConsumer implements io.reactivex.functions.Consumer {
    /**
     * Cast in each branch to the view model or fragment that branch serves.
     */
    public final Object target;
    /**
     * Cases 0 to 17 each have a branch; any other value, negative ones included, uses the vouchers
     * default branch.
     */
    public final int kind;

    public ViewResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                TelleLinViewModel viewModel = (TelleLinViewModel) this.target;
                Throwable it = (Throwable) value;
                // On failure the empty state is shown and loading is hidden with the view
                // visibility View.GONE.
                viewModel.emptyState.setValue(Boolean.TRUE);
                viewModel.loadingState.setValue(View.GONE);
                return;
            }
            case 1: {
                HelpViewModel viewModel = (HelpViewModel) this.target;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) value;
                // Runs at subscribe time with the Disposable and posts VISIBLE, so progress
                // appears whichever thread the subscription starts on.
                viewModel.progressVisibility.postValue(View.VISIBLE);
                return;
            }
            case 2: {
                BillsViewModel viewModel = (BillsViewModel) this.target;
                io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) value;
                // Resets the span count to 0 when the subscription starts, before any bills are
                // delivered.
                viewModel.getSpanCount().setValue(0);
                return;
            }
            case 3: {
                ProfileViewModel viewModel = (ProfileViewModel) this.target;
                JSONObject status = (JSONObject) value;
                // optInt returns the fallback -1 when code is missing or not a number, so only a
                // code of 0 or more reloads the profile; any other status sets loading to true.
                if (status.optInt("code", -1) > -1) {
                    viewModel.loadProfile();
                    return;
                } else {
                    viewModel.getLoading().setValue(Boolean.TRUE);
                    return;
                }
            }
            case 4: {
                ReferralsViewModel viewModel = (ReferralsViewModel) this.target;
                BroadcastContactResponse broadcastContactResponse = (BroadcastContactResponse) value;
                // The error flag that ActionResultConsumer kind 1 raised at subscribe time is
                // cleared before the response is published.
                viewModel.getErrorMessage().setValue(Boolean.FALSE);
                viewModel.referralResponse.setValue(broadcastContactResponse);
                return;
            }
            case 5: {
                CampaignEventsFragment fragment = (CampaignEventsFragment) this.target;
                Boolean isError = (Boolean) value;
                CampaignEventsFragment.Companion.showErrorDialog(fragment, isError);
                return;
            }
            case 6: {
                BaseViewModel viewModel = (SubscriptionViewModel) this.target;
                PlanUpgradeResult planUpgradeResult = (PlanUpgradeResult) value;
                // The success counterpart of ActionResultConsumer kind 2, wrapped in the Success
                // state.
                viewModel.showData(new SubscriptionViewModel.State.Success(planUpgradeResult));
                return;
            }
            case 7: {
                UiStateViewModel viewModel = (PriveRiaViewModel) this.target;
                Throwable it = (Throwable) value;
                // A failure becomes an ErrorState carrying the original Throwable.
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(it));
                return;
            }
            case 8: {
                Fragment fragment = (ArticleHtmlFragment) this.target;
                Boolean isSubmitted = (Boolean) value;
                int i = ArticleHtmlFragment.REQUEST_CODE;
                // Any non-null value opens the contact page; the boolean itself does not change
                // the path taken.
                if (isSubmitted == null) {
                    return;
                }
                boolean it = isSubmitted.booleanValue();
                Fragment contactUsFragment = new ContactUsFragment();
                contactUsFragment.setArguments(null);
                FragmentActivity activity = fragment.getActivity();
                // Without an activity or a fragment manager, nothing is shown.
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // The contact page is added over the help container instead of replacing
                        // it, and its simple class name serves as both the tag and the back-stack
                        // entry, so Back removes it.
                        transaction.add(R.id.help_root_container, contactUsFragment, ContactUsFragment.class.getSimpleName());
                        transaction.addToBackStack(ContactUsFragment.class.getSimpleName());
                        // commitAllowingStateLoss avoids the exception a plain commit throws after
                        // the activity has saved its state, at the cost that the transaction may
                        // be lost on restore.
                        transaction.commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                SectionsFragment fragment = (SectionsFragment) this.target;
                SupportViewModel.SupportEffect supportEffect = (SupportViewModel.SupportEffect) value;
                int i = SectionsFragment.DEFAULT_CODE;
                // Effects that arrive while the fragment is not resumed are dropped, not queued.
                if (fragment.isResumed()) {
                    if (supportEffect instanceof SupportViewModel.SupportEffect.EffectWithItems) {
                        Button button = fragment.btnContactUs;
                        // With items, the contact button is hidden and the footer shown; the
                        // adapter's list is replaced in place and then fully refreshed.
                        ViewUtils.setVisibleAnimated(button, Boolean.FALSE);
                        View view = fragment.footerView;
                        ViewUtils.setVisibleAnimated(view, Boolean.TRUE);
                        SectionsAdapter sectionsAdapter = fragment.faqSectionAdapter;
                        List<SectionsListDataHolder> list = ((SupportViewModel.SupportEffect.EffectWithItems) supportEffect).items;
                        sectionsAdapter.items.clear();
                        sectionsAdapter.items.addAll(list);
                        sectionsAdapter.notifyDataSetChanged();
                        return;
                    } else if (supportEffect instanceof SupportViewModel.SupportEffect.EffectEmpty) {
                        SectionsAdapter sectionsAdapter2 = fragment.faqSectionAdapter;
                        // The contact button is only offered while there are no sections to show
                        if (sectionsAdapter2.getItemCount() == 0) {
                            Button button2 = fragment.btnContactUs;
                            ViewUtils.setVisibleAnimated(button2, Boolean.TRUE);
                            View view2 = fragment.footerView;
                            ViewUtils.setVisibleAnimated(view2, Boolean.FALSE);
                            return;
                        }
                        timber.log.Timber.i("Not showing button, data populated", new Object[0]);
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                UiStateViewModel viewModel = (QuiltViewModel) this.target;
                Throwable it = (Throwable) value;
                // Uses the same ErrorState wrapping as kind 7, here for QuiltViewModel failures;
                // successes go through ActionResultConsumer kind 7.
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(it));
                return;
            }
            case 11: {
                BaseViewModel viewModel = (OnboardingViewModel) this.target;
                OnboardingViewModel.OnboardingData onboardingData = (OnboardingViewModel.OnboardingData) value;
                // The onboarding data goes straight to showData without any wrapping.
                viewModel.showData(onboardingData);
                return;
            }
            case 12: {
                UiStateViewModel viewModel = (MultiSimViewModel) this.target;
                Throwable it = (Throwable) value;
                // Handles failures of the multi-SIM load; results go through ActionResultConsumer
                // kind 9.
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(it));
                return;
            }
            case 13: {
                BaseViewModel viewModel = (LeaderboardViewModel) this.target;
                Leaderboard it = (Leaderboard) value;
                viewModel.showData(it);
                return;
            }
            case 14: {
                RalreTorViewModel viewModel = (RalreTorViewModel) this.target;
                Throwable throwable = (Throwable) value;
                // On error, the network state is checked: when offline, NoConnectivity is shown;
                // when online, the error is treated as completion by emitting true on
                // completeSubject.
                if (!viewModel.getNetworkStats().isConnected()) {
                    viewModel.getConnectivityState().setValue(RalreTorViewModel.ConnectivityState.NoConnectivity.INSTANCE);
                    return;
                } else {
                    viewModel.getCompleteSubject().onNext(Boolean.TRUE);
                    return;
                }
            }
            case 15: {
                IntlSettingsFragment fragment = (IntlSettingsFragment) this.target;
                SettingsViewModel.Event2 event = (SettingsViewModel.Event2) value;
                // Settings events are forwarded to the fragment's companion dispatcher together
                // with the fragment.
                IntlSettingsFragment.Companion.dispatchUiState(fragment, event);
                return;
            }
            case 16: {
                TelcoShopViewModel viewModel = (TelcoShopViewModel) this.target;
                Throwable it = (Throwable) value;
                // The error is emitted unchanged on errorSubject for its subscribers.
                viewModel.errorSubject.onNext(it);
                return;
            }
            case 17: {
                DashboardViewModel viewModel = (DashboardViewModel) this.target;
                Throwable throwable = (Throwable) value;
                // A failure still posts a value, an OptInTreasure built with null, so observers
                // receive an update instead of nothing.
                viewModel.optInTreasure.postValue(new OptInTreasure(null));
                return;
            }
            default: {
                VouchersViewModel viewModel = (VouchersViewModel) this.target;
                List vouchersResult = (List) value;
                // Receives the vouchers list from the stream whose subscribe-time progress
                // ActionResultConsumer's default branch showed.
                viewModel.vouchers.postValue(vouchersResult);
                // Vouchers are posted before View.GONE hides the progress.
                viewModel.getProgressVisibility().postValue(View.GONE);
                return;
            }
        }
    }
}
