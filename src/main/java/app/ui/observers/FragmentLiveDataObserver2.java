/*
 * Routes LiveData emissions from fourteen fragment screens through one Observer class, picking the
 * screen and its handling by an integer kind fixed at construction. Each emission is cast to the
 * value type that kind expects, and then used to update that fragment's views, dialogs, adapters
 * or navigation. Some kinds hand the whole job to a static helper on the fragment. Many branches
 * read a view binding or adapter that the fragment must already have set up, and a missing one
 * ends the call with an error rather than a silent skip.
 */
package app.ui.observers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.discover.movies.MoviesOnboardingFragment;
import com.alsabex.selfcare.help.ChatHelpFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteDeactivateFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.contacts.ContactBroadcastFragment;
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.ralnenor.view.RalneNorHomeFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.NetworkState;
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.SphereTransactionsFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.RebuyOrderDetailsFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SpherePinAccountChangeFragment;

import app.binding.SpinnerListBindingBase;
import app.binding.ReferralBroadcastBinding;
import app.binding.LottieButtonBinding;
import app.binding.SphereFormBinding;
import app.binding.PaymentSummaryBaseBinding;
import app.binding.BaseButtonRowBinding;
import app.callback2.SphereActionListener;
import app.core.Preconditions;
import app.ralretor.RalreTorViewModel;
import app.quilt.ui.QuiltFragment;
import app.sphere.transactions.TransactionAdapter;
import app.widget2.WidgetList;
import cinemas.prefs.CinemaPrefResponse;
import util.ImageLoader;
import diagnosis.listeners.DataUsageAnimationListener;
import diagnosis.listeners.IdleStateAnimationListener;
import diagnosis.listeners.ResumeAnimationListener;
import map.FragmentNavigator;
import app.home.ApiViewModel.UiState;
import sphere.SphereOrderViewModel;
import sphere.pin.ChangePinViewModel;

import java.util.Objects;

import kotlin.Pair;

public final class FragmentLiveDataObserver2 implements Observer {
    /**
     * The fragment that receives updates. It is held as Object and cast again on every emission,
     * so a kind that does not match the fragment's class fails with ClassCastException at the
     * first emission, not at construction.
     */
    public final Object target;
    // Selects which fragment callback this observer dispatches to.
    public final int kind;

    /**
     * The kind must match the fragment passed in: 0 MoviesOnboarding, 1 ChatHelp, 2
     * CirclesInfiniteDeactivate, 3 UnlimitedRollOver, 4 IntlBill, 5 ContactBroadcast, 6
     * PlanRenewal, 7 Dashboard, 8 RalreTor, 9 RalneNorHome, 10 SphereTopupStatus, 11
     * SphereTransactions, 12 SphereCardOrderV2, 13 RebuyOrderDetails; any other value goes to
     * SpherePinAccountChange.
     */
    public FragmentLiveDataObserver2(Fragment fragment, int kind) {
        // Both values are stored unchecked, so a wrong pairing stays hidden until LiveData first
        // delivers a value.
        this.kind = kind;
        this.target = fragment;
    }

    /**
     * Called by LiveData with each new value. The local visible flag is only read by kind 5.
     */
    @Override
    public final void onChanged(Object obj) {
        boolean visible = false;
        switch (this.kind) {
            case 0:
                MoviesOnboardingFragment moviesOnboardingFragment = (MoviesOnboardingFragment) this.target;
                CinemaPrefResponse cinemaPrefResponse = (CinemaPrefResponse) obj;
                int zeroIndex = MoviesOnboardingFragment.ZERO_INDEX;
                Preconditions.checkNotNullParameter(moviesOnboardingFragment, "this$0");
                // A null response means no update arrived, so the screen stays open. A non-null
                // one shows a success toast and then closes the screen through
                // closeAndNotify(true).
                if (cinemaPrefResponse != null) {
                    Toast.makeText(moviesOnboardingFragment.getContext(), moviesOnboardingFragment.getString(R.string.cinema_preferences_updated_successfully), Toast.LENGTH_SHORT).show();
                    moviesOnboardingFragment.closeAndNotify(true);
                    return;
                }
                return;
            case 1:
                ChatHelpFragment chatHelpFragment = (ChatHelpFragment) this.target;
                String message = (String) obj;
                Preconditions.checkNotNullParameter(chatHelpFragment, "this$0");
                // The message text is only a trigger and is never displayed. Any non-null string
                // opens the error dialog with code 400 and no extra argument, and null does
                // nothing.
                if (message != null) {
                    chatHelpFragment.showErrorDialog(400, null);
                    SpinnerListBindingBase chatHelpBinding = chatHelpFragment.binding;
                    // If Preconditions.throwUninitialized returns instead of throwing, the
                    // following throw null still raises NullPointerException, so the branch never
                    // goes on with a null binding. The same pairing guards every binding, adapter
                    // and view field below.
                    if (chatHelpBinding == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    // Hides the content behind the error dialog.
                    chatHelpBinding.contentLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                CirclesInfiniteDeactivateFragment circlesInfiniteDeactivateFragment = (CirclesInfiniteDeactivateFragment) this.target;
                int deactivateDefaultCode = CirclesInfiniteDeactivateFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(circlesInfiniteDeactivateFragment, "this$0");
                // A null value means no error. A GeneralServiceException shows its message as a
                // toast and also in a dialog with its title. Any other non-null value shows only a
                // generic unknown-error toast, and only when the fragment still has a Context.
                if (obj != null) {
                    if (obj instanceof GeneralServiceException) {
                        Context context = circlesInfiniteDeactivateFragment.getContext();
                        if (context != null) {
                            ImageLoader.showToast(context, ((GeneralServiceException) obj).getMessage());
                        }
                        // The dialog is shown even when getContext() returned null and the toast
                        // was skipped.
                        circlesInfiniteDeactivateFragment.showDialog(((GeneralServiceException) obj).getTitle(), ((GeneralServiceException) obj).getMessage(), circlesInfiniteDeactivateFragment.getString(R.string.okay));
                        return;
                    }
                    Context context2 = circlesInfiniteDeactivateFragment.getContext();
                    if (context2 != null) {
                        String string = circlesInfiniteDeactivateFragment.getString(R.string.dialog_error_message_unknown);
                        Preconditions.checkNotNullMessage(string, "getString(R.string.dialog_error_message_unknown)");
                        ImageLoader.showToast(context2, string);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // The whole handling of the popup model is left to the fragment's static
                // showPopupDialog.
                UnlimitedRollOverFragment.showPopupDialog((UnlimitedRollOverFragment) this.target, (PopupModel) obj);
                return;
            case 4:
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.target;
                Action action = (Action) obj;
                int noRequestCode = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                // Every emission, whatever Action it carries, opens page 2057 when a navigator is
                // attached. With no navigator nothing happens.
                FragmentNavigator fragmentNavigator = intlBillFragment.getCallback();
                if (fragmentNavigator != null) {
                    fragmentNavigator.createPageFragment(2057, false);
                    return;
                }
                return;
            case 5:
                ContactBroadcastFragment contactBroadcastFragment = (ContactBroadcastFragment) this.target;
                Boolean bool = (Boolean) obj;
                Preconditions.checkNotNullParameter(contactBroadcastFragment, "this$0");
                // The pending flag is cleared on every progress emission, before the view is
                // touched.
                contactBroadcastFragment.pendingRequest = false;
                ReferralBroadcastBinding contactBroadcastBinding = contactBroadcastFragment.binding;
                if (contactBroadcastBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                RelativeLayout relativeLayout = contactBroadcastBinding.root;
                // A null progress value goes to Preconditions.checkNotNullMessage before it is
                // unboxed, because unboxing null would throw a bare NullPointerException.
                Preconditions.checkNotNullMessage(bool, "progress");
                if (bool.booleanValue()) {
                    visible = true;
                }
                // Example: true shows the root layout (VISIBLE), and false hides it without
                // keeping its space (GONE).
                relativeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                return;
            case 6:
                MVVMBaseFragment mVVMBaseFragment = (PlanRenewalFragment) this.target;
                Pair pair = (Pair) obj;
                Preconditions.checkNotNullParameter(mVVMBaseFragment, "this$0");
                // The pair's first element is a page id. For id 40002 the pair's second element is
                // ignored and the page is built with a null Bundle. It then gets this fragment as
                // its target with request code 1000001, so its result comes back here. For
                // example, Pair(40002, b) drops b, while Pair(7, b) passes b on as arguments.
                if (((Number) pair.getFirst()).intValue() == 40002) {
                    FragmentNavigator fragmentNavigator2 = mVVMBaseFragment.getNavigator();
                    Fragment createFragment = fragmentNavigator2 != null ? fragmentNavigator2.createFragment(((Number) pair.getFirst()).intValue(), false, (Bundle) null) : null;
                    if (createFragment != null) {
                        createFragment.setTargetFragment(mVVMBaseFragment, 1000001);
                        return;
                    }
                    return;
                }
                // Any other id is created with the pair's second element cast to Bundle, so
                // callers must put a Bundle or null there. This path sets no target fragment.
                FragmentNavigator fragmentNavigator3 = mVVMBaseFragment.getNavigator();
                if (fragmentNavigator3 != null) {
                    fragmentNavigator3.createFragment(((Number) pair.getFirst()).intValue(), false, (Bundle) pair.getSecond());
                    return;
                }
                return;
            case 7:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                PopupModel popupModel = (PopupModel) obj;
                boolean dashboardDebug = DashboardFragment.debugEnabled;
                Preconditions.checkNotNullParameter(dashboardFragment, "this$0");
                // Any bottom sheet still showing is dismissed first, so the new popup does not
                // stack on an older one.
                Dialog dialog = dashboardFragment.bottomSheetDialog;
                if (dialog != null && dialog.isShowing()) {
                    com.google.android.material.bottomsheet.BottomSheetDialog shownDialog = dashboardFragment.bottomSheetDialog;
                    Preconditions.checkNotNull(shownDialog);
                    shownDialog.dismiss();
                }
                dashboardFragment.setShowParam(null);
                // The popup must be non-null, because its title, deeplink and product id are read
                // below.
                Preconditions.checkNotNull(popupModel);
                dashboardFragment.showDelightDialogDefault(popupModel.getTitle(), false);
                // The popup and its deeplink go to the fragment with request code 124. Title and
                // deeplink dialogs are requested one after the other from the same model.
                dashboardFragment.showDialogWithDeeplink(popupModel, dashboardFragment, 124);
                // Only popups with a deeplink report their product id to the dashboard refresher,
                // and that product id must then be non-null. Popups without a deeplink stop after
                // the dialogs.
                if (popupModel.deeplink != null) {
                    SphereActionListener actionListener = dashboardFragment.getDashboardRefresher();
                    String productId = popupModel.productId;
                    Preconditions.checkNotNullMessage(productId, "result.productId");
                    actionListener.onError(productId);
                    return;
                }
                return;
            case 8:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                RalreTorViewModel.ConnectivityState connectivityState = (RalreTorViewModel.ConnectivityState) obj;
                int diagnosisDefaultCode = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                // Unlike most branches, a null state is rejected here, before any view is touched.
                Preconditions.checkNotNullMessage(connectivityState, "state");
                LottieButtonBinding internetConnViewBinding = ralreTorFragment.internetConnViewBinding;
                if (internetConnViewBinding == null) {
                    Preconditions.throwUninitialized("internetConnViewBinding");
                    throw null;
                }
                LottieAnimationView lottieAnimationView = internetConnViewBinding.animationView;
                // Each state loads its own animation and adds a listener that decides what happens
                // when it finishes. Earlier listeners are removed first, so only the current
                // state's listener fires.
                if (connectivityState instanceof RalreTorViewModel.ConnectivityState.LoadingConnectivity) {
                    BaseButtonRowBinding startPageViewBinding = ralreTorFragment.startPageViewBinding;
                    if (startPageViewBinding == null) {
                        Preconditions.throwUninitialized("startPageViewBinding");
                        throw null;
                    }
                    // The start-page buttons are hidden only when loading begins. The connected
                    // and no-connectivity branches leave their visibility as it is.
                    startPageViewBinding.buttonContainer.setVisibility(View.GONE);
                    lottieAnimationView.removeAllAnimatorListeners();
                    lottieAnimationView.setAnimation(R.raw.network_diagnosis_loading);
                    DataUsageAnimationListener dataUsageAnimationListener = new DataUsageAnimationListener(ralreTorFragment, lottieAnimationView);
                    lottieAnimationView.addAnimatorListener(dataUsageAnimationListener);
                } else if (connectivityState instanceof RalreTorViewModel.ConnectivityState.ConnectedConnectivity) {
                    lottieAnimationView.removeAllAnimatorListeners();
                    lottieAnimationView.setAnimation(R.raw.network_diagnosis_success);
                    IdleStateAnimationListener idleStateAnimationListener = new IdleStateAnimationListener(ralreTorFragment);
                    lottieAnimationView.addAnimatorListener(idleStateAnimationListener);
                } else if (connectivityState instanceof RalreTorViewModel.ConnectivityState.NoConnectivity) {
                    lottieAnimationView.removeAllAnimatorListeners();
                    lottieAnimationView.setAnimation(R.raw.network_diagnosis_error);
                    ResumeAnimationListener resumeAnimationListener = new ResumeAnimationListener(ralreTorFragment);
                    lottieAnimationView.addAnimatorListener(resumeAnimationListener);
                }
                // Playback starts whatever the state. A state that matches none of the three
                // branches replays the animation already loaded, and the listeners already
                // attached stay in place.
                lottieAnimationView.playAnimation();
                return;
            case 9:
                RalneNorHomeFragment ralneNorHomeFragment = (RalneNorHomeFragment) this.target;
                UiState uiState = (UiState) obj;
                int ralneNorDefault = RalneNorHomeFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(ralneNorHomeFragment, "this$0");
                // While loading, the fragment hands off to page 1015 through its deeplink host,
                // passing its own arguments on. The host field must have been set before the first
                // emission.
                if (uiState instanceof UiState.Loading) {
                    DeeplinkManager.DeeplinkHost deeplinkHost = ralneNorHomeFragment.deeplinkListener;
                    if (deeplinkHost != null) {
                        deeplinkHost.openFragment(1015, true, ralneNorHomeFragment.getArguments());
                        return;
                    } else {
                        Preconditions.throwUninitialized("mDeeplinkContainer");
                        throw null;
                    }
                } else if (uiState instanceof UiState.Success) {
                    // On success the widget list is packed into a new QuiltFragment's arguments
                    // under the key "quilt_response". That fragment then takes over the content
                    // container. Because replace is used, each later success swaps the child
                    // fragment instead of stacking another one. States other than Loading and
                    // Success are ignored.
                    WidgetList widgetList = ((UiState.Success) uiState).getData();
                    FragmentManager childFragmentManager = ralneNorHomeFragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("quilt_response", widgetList);
                    QuiltFragment quiltFragment = new QuiltFragment();
                    quiltFragment.setArguments(bundle);
                    transaction.replace(R.id.content_container, quiltFragment, "SphereDashboardFragment");
                    // commit() schedules the transaction instead of running it right away. Calling
                    // it after the fragment's state is saved throws IllegalStateException.
                    transaction.commit();
                    return;
                } else {
                    return;
                }
            case 10:
                SphereTopupStatusFragment sphereTopupStatusFragment = (SphereTopupStatusFragment) this.target;
                Integer num = (Integer) obj;
                Preconditions.checkNotNullParameter(sphereTopupStatusFragment, "this$0");
                PaymentSummaryBaseBinding topupStatusBinding = sphereTopupStatusFragment.binding;
                if (topupStatusBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                // The integer goes to TextView.setText(int), which treats it as a string resource
                // id, not as a number to print. The emitted value must therefore be an R.string
                // id, and a null value is rejected first.
                TextView textView = topupStatusBinding.titleText;
                Preconditions.checkNotNullMessage(num, "it");
                textView.setText(num.intValue());
                return;
            case 11:
                SphereTransactionsFragment sphereTransactionsFragment = (SphereTransactionsFragment) this.target;
                NetworkState networkState = (NetworkState) obj;
                int transactionsDefault = SphereTransactionsFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(sphereTransactionsFragment, "this$0");
                // A null network state fails here with NullPointerException, before the adapter is
                // read.
                Objects.requireNonNull(networkState);
                TransactionAdapter transactionAdapter = sphereTransactionsFragment._adapter;
                if (transactionAdapter != null) {
                    // The new state is written straight into the adapter's networkState field.
                    // This branch calls nothing else on the adapter.
                    transactionAdapter.networkState = networkState;
                    return;
                } else {
                    Preconditions.throwUninitialized("_adapter");
                    throw null;
                }
            case 12:
                SphereCardOrderFragmentV2 sphereCardOrderFragmentV2 = (SphereCardOrderFragmentV2) this.target;
                String text = (String) obj;
                SphereCardOrderFragmentV2.Companion cardOrderCompanion = SphereCardOrderFragmentV2.Companion;
                Preconditions.checkNotNullParameter(sphereCardOrderFragmentV2, "this$0");
                SphereFormBinding cardOrderBinding = sphereCardOrderFragmentV2.binding;
                if (cardOrderBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                // The field is rewritten only when the emitted text differs from what it already
                // shows. setText fires any attached TextWatcher and resets the cursor, and this
                // check keeps that from happening on values that echo the user's own typing. For
                // example, "abc" against a field showing "abc" writes nothing, while null against
                // an empty field counts as different and calls setText(null).
                if (!Preconditions.equalsNullable(text, String.valueOf(cardOrderBinding.fourthEditText.getText()))) {
                    SphereFormBinding cardOrderBinding2 = sphereCardOrderFragmentV2.binding;
                    if (cardOrderBinding2 == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    cardOrderBinding2.fourthEditText.setText(text);
                    return;
                }
                return;
            case 13:
                RebuyOrderDetailsFragment rebuyOrderDetailsFragment = (RebuyOrderDetailsFragment) this.target;
                SphereOrderViewModel.UiEvent uiEvent = (SphereOrderViewModel.UiEvent) obj;
                RebuyOrderDetailsFragment.Companion companion = RebuyOrderDetailsFragment.Companion;
                Preconditions.checkNotNullParameter(rebuyOrderDetailsFragment, "this$0");
                // Only ShowCard events are handled. The card's feature list goes into the features
                // adapter, which is then attached to the list with a vertical LinearLayoutManager
                // and spacing decoration, and every other event is ignored.
                if (uiEvent instanceof SphereOrderViewModel.UiEvent.ShowCard) {
                    rebuyOrderDetailsFragment.getFeaturesAdapter().setItems(((SphereOrderViewModel.UiEvent.ShowCard) uiEvent).getCard().getFeatures());
                    RecyclerView featuresList = rebuyOrderDetailsFragment.featuresList;
                    if (featuresList == null) {
                        Preconditions.throwUninitialized("rvFeatures");
                        throw null;
                    }
                    featuresList.setAdapter(rebuyOrderDetailsFragment.getFeaturesAdapter());
                    RecyclerView featuresList2 = rebuyOrderDetailsFragment.featuresList;
                    if (featuresList2 == null) {
                        Preconditions.throwUninitialized("rvFeatures");
                        throw null;
                    }
                    // requireContext() throws IllegalStateException if the fragment is no longer
                    // attached when the event arrives.
                    featuresList2.setLayoutManager(new LinearLayoutManager(rebuyOrderDetailsFragment.requireContext()));
                    RecyclerView featuresList3 = rebuyOrderDetailsFragment.featuresList;
                    if (featuresList3 == null) {
                        Preconditions.throwUninitialized("rvFeatures");
                        throw null;
                    }
                    // The decoration is added on each ShowCard event, with the spacing values
                    // passed in as 8, 4, 8 and 4.
                    featuresList3.addItemDecoration(new app.animation.SpacingItemDecoration(8.0f, 4.0f, 8.0f, 4.0f));
                }
                return;
            default:
                // Every kind outside 0 to 13, negative values included, is treated as the
                // PIN-change screen. The state goes to that fragment's static handlePinState, so
                // any other fragment passed with such a kind fails the cast here.
                SpherePinAccountChangeFragment.handlePinState((SpherePinAccountChangeFragment) this.target, (ChangePinViewModel.ChangePinState) obj);
                return;
        }
    }
}
