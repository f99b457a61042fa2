/*
 * Handles clicks for many screens through one OnClickListener class. Each instance holds a target
 * object and an integer type, and onClick switches on that type, casts the target and runs that
 * screen's action. The actions are logging a ClickStreamTracker event, asking the target's
 * FragmentNavigator to open a page by numeric code, starting an activity or dialog, or sending an
 * event to a view model, and several branches combine them. Types 0 to 13 have their own branches,
 * and every other value reaches the default branch. A null navigator turns a navigation click into
 * a no-op, whereas an unset view or state field throws through Preconditions.throwUninitialized.
 */
package app.ui.click2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.booking.EventSeatMap;
import app.callback3.ActionCallback;
import collections.CollectionUtils;
import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import insurance.InsurancePoliciesModel;
import map.FragmentNavigator;
import app.mapping2.ResultConsumer;
import app.measurement.AppUtils;
import app.ralretor.RalreTorViewModel;
import app.dashboard.observers.FragmentResultConsumer;
import app.popups.UnlimitedDataRollOverViewModel;
import app.promo3.OptInResponse;
import app.ui.rollover.RolloverPopupDialog;
import io.reactivex.Observable;
import app.seats.ListSelectionCallback;
import settings2.SettingsRowAdapter;
import video.VideoPlayer;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInSuccessDialog;
import com.alsabex.selfcare.discover.movies.MoviesOnboardingFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceProductFragment;
import com.alsabex.selfcare.noncircles.ui.velrivel.widget.HeroWidget;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventOrderConfirmationFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventCategorySectionView;
import com.alsabex.selfcare.ui.dashboard.paynow.PayNowCard;
import com.alsabex.selfcare.ui.dialog.canceltermination.CancelTerminationDialog;
import com.alsabex.selfcare.ui.dialog.canceltermination.ProactiveChurnDialog;
import com.alsabex.selfcare.ui.dialog.canceltermination.pager.fragments.CancelTerminationSuccessFragment;
import com.alsabex.selfcare.ui.dialog.canceltermination.pager.util.InstrumentationMapper;
import com.alsabex.selfcare.ui.fragment.AboutFragment;
import com.alsabex.selfcare.ui.fragment.CancelTerminationFragment;
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse;
import com.alsabex.selfcare.unlimiteddata.rollover.view.UnlimitedRollOverDeactiveFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard;
import com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;

import java.util.ArrayList;

/* Shared click listener whose behaviour is selected by type, one value per screen. */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed once constructed.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on, such as a PayNowCard for type 6 or a
     * SettingsRowAdapter for type 13.
     */
    public final Object target;

    /**
     * Takes the target first, then the type; a type paired with the wrong target class fails only
     * on the first click.
     */
    public ViewClickHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * No branch reads the clicked View, so everything a click needs comes from target and its
     * getters.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // Carries the order id in the default branch and stays null when the dashboard or its
        // metadata is missing.
        String str = null;
        switch (type) {
            case 0:
                OptInSuccessDialog optInSuccessDialog = (OptInSuccessDialog) this.target;
                int defaultFlags = OptInSuccessDialog.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(optInSuccessDialog, "this$0");
                // The share tap is logged before the result check, so it is recorded even when no
                // opt-in result exists yet.
                ClickStreamTracker.INSTANCE.trackResource(R.string.opt_in_instagram_share_click, ViewIdentifierType.uuid, UserAction.click, null, null, null, null);
                OptInResponse value = optInSuccessDialog.getViewModel().optInLiveData.getValue();
                // With no opt-in result in the view model yet, the click only logs.
                if (value != null) {
                    // defer postpones BackgroundImageLoader until subscription, and
                    // subscribeOn(io) runs both it and the ResultMapper step off the main thread.
                    // observeOn then delivers the result to FragmentResultConsumer and any error
                    // to ResultConsumer on the main thread. The Disposable goes into the dialog's
                    // disposables container.
                    optInSuccessDialog.getDisposables().add(Observable.defer(new BackgroundImageLoader(optInSuccessDialog)).map(new ResultMapper(value, optInSuccessDialog, 0)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FragmentResultConsumer(optInSuccessDialog, 1), new ResultConsumer(optInSuccessDialog, 2)));
                    return;
                }
                return;
            case 1:
                MoviesOnboardingFragment moviesOnboardingFragment = (MoviesOnboardingFragment) this.target;
                int zeroIndex = MoviesOnboardingFragment.ZERO_INDEX;
                Preconditions.checkNotNullParameter(moviesOnboardingFragment, "this$0");
                // The tap is logged with two fixed identifiers before the spinner is added.
                ClickStreamTracker.track("4a3e8d95-fd67-489e-b85a-7cd913c6b5e2", ViewIdentifierType.movies, null, UserAction.click, AppUtils.toArrayList("84f60a36-c03e-4036-9bde-62173f56d2cf"));
                moviesOnboardingFragment.addCinemaSpinner(-1);
                // The counter is read after addCinemaSpinner(-1) returns; once it is above 3, for
                // example 4, the tvAddCinema text is hidden.
                if (moviesOnboardingFragment.getSpinnerTagCounter() > 3) {
                    TextView textView = moviesOnboardingFragment.tvAddCinema;
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                        return;
                    } else {
                        Preconditions.throwUninitialized("tvAddCinema");
                        throw null;
                    }
                }
                return;
            case 2:
                InsuranceProductFragment insuranceProductFragment = (InsuranceProductFragment) this.target;
                int productDefault = InsuranceProductFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(insuranceProductFragment, "this$0");
                // The insurance repository keeps no state of its own (each fetch goes to the API),
                // so there is nothing to refresh before navigating.
                FragmentNavigator fragmentNavigator = insuranceProductFragment.getNavigator();
                // Without a navigator the click is ignored.
                if (fragmentNavigator != null) {
                    Bundle bundle = new Bundle();
                    String productId = insuranceProductFragment.productId;
                    // productId is required and throws when unset, while the policy is optional
                    // and the "insurance_policy" key is simply absent when there is none. The
                    // bundle then opens page code 2044 with false as the second argument.
                    if (productId == null) {
                        Preconditions.throwUninitialized("productId");
                        throw null;
                    }
                    bundle.putString("product_id_key", productId);
                    InsurancePoliciesModel.PolicyData.Policy policy = insuranceProductFragment.getPolicy();
                    if (policy != null) {
                        bundle.putParcelable("insurance_policy", policy);
                    }
                    fragmentNavigator.createFragment(2044, false, bundle);
                    return;
                }
                return;
            case 3:
                HeroWidget heroWidget = (HeroWidget) this.target;
                Preconditions.checkNotNullParameter(heroWidget, "this$0");
                // The player stored in the field named disposable is stopped only when present.
                // The video container and close button are required and throw when unset, and the
                // container is hidden first.
                VideoPlayer videoPlayer = heroWidget.disposable;
                if (videoPlayer != null) {
                    videoPlayer.stop();
                }
                FrameLayout frameLayout = heroWidget.youtubeVideoView;
                if (frameLayout == null) {
                    Preconditions.throwUninitialized("youtubeVideoView");
                    throw null;
                }
                frameLayout.setVisibility(View.GONE);
                View closeButton = heroWidget.closeButton;
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                    return;
                } else {
                    Preconditions.throwUninitialized("closeButton");
                    throw null;
                }
            case 4:
                EventOrderConfirmationFragment eventOrderConfirmationFragment = (EventOrderConfirmationFragment) this.target;
                Preconditions.checkNotNullParameter(eventOrderConfirmationFragment, "this$0");
                FragmentNavigator fragmentNavigator2 = eventOrderConfirmationFragment.getListener();
                // getListener supplies the navigator; without one nothing opens, otherwise page
                // code 16007 is created with false.
                if (fragmentNavigator2 != null) {
                    fragmentNavigator2.createPageFragment(16007, false);
                    return;
                }
                return;
            case 5:
                EventCategorySectionView eventCategorySectionView = (EventCategorySectionView) this.target;
                int defaultFlag = EventCategorySectionView.DEFAULT_FLAG;
                Preconditions.checkNotNullParameter(eventCategorySectionView, "this$0");
                EventSeatMap.SeatSection seatSection = eventCategorySectionView.getSelectedCategory();
                // With no selected category the click does nothing.
                if (seatSection != null) {
                    Iterable<EventSeatMap.SeatSection.SeatLevel> seatLevelList = seatSection.getSeatLevelList();
                    // Builds one DialogItem per SeatLevel, holding its alias and colour in
                    // iteration order; the list capacity comes from sizeOrDefault with 10 given as
                    // the default.
                    ArrayList items = new ArrayList(CollectionUtils.sizeOrDefault(seatLevelList, 10));
                    for (EventSeatMap.SeatSection.SeatLevel seatLevel : seatLevelList) {
                        items.add(new EventCategorySectionView.DialogItem(seatLevel.getSeatSectionAlias(), seatLevel.getSeatColor()));
                    }
                    // The callback is given both the view and the section the items came from.
                    eventCategorySectionView.showCategoryDialog(items, new ListSelectionCallback(eventCategorySectionView, seatSection));
                    return;
                }
                return;
            case 6:
                PayNowCard payNowCard = (PayNowCard) this.target;
                Preconditions.checkNotNullParameter(payNowCard, "this$0");
                FragmentNavigator fragmentNavigator3 = payNowCard.getNavigator();
                // Page code 2057 is opened with true as the second argument, unlike the false used
                // by every other navigation branch here.
                if (fragmentNavigator3 != null) {
                    fragmentNavigator3.createPageFragment(2057, true);
                    return;
                }
                return;
            case 7:
                CancelTerminationSuccessFragment cancelTerminationSuccessFragment = (CancelTerminationSuccessFragment) this.target;
                Preconditions.checkNotNullParameter(cancelTerminationSuccessFragment, "this$0");
                // The tap is logged before mCallback is checked, so a missing callback throws
                // after the event is already recorded.
                ClickStreamTracker.track("73fae4a5-6c06-4b54-a1e5-9448fa8e412d", ViewIdentifierType.uuid, null, UserAction.click, AppUtils.singletonList2("2b65e128-8d37-42c3-9f62-d505e3e4ac73"));
                ActionCallback actionCallback = cancelTerminationSuccessFragment.mCallback;
                if (actionCallback != null) {
                    actionCallback.onDismiss();
                    return;
                } else {
                    Preconditions.throwUninitialized("mCallback");
                    throw null;
                }
            case 8:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                int aboutCode = AboutFragment.defaultCode;
                Preconditions.checkNotNullParameter(aboutFragment, "this$0");
                FragmentNavigator fragmentNavigator4 = aboutFragment.host;
                // The host navigator opens page code 3022; a null host makes the click a no-op.
                if (fragmentNavigator4 != null) {
                    fragmentNavigator4.createPageFragment(3022, false);
                    return;
                }
                return;
            case 9:
                CancelTerminationFragment cancelTerminationFragment = (CancelTerminationFragment) this.target;
                int requestCode = CancelTerminationFragment.DEFAULT_REQUEST_CODE;
                Preconditions.checkNotNullParameter(cancelTerminationFragment, "this$0");
                // getPageRedirection picks the activity class: true gives CancelTerminationDialog
                // and false gives ProactiveChurnDialog. Both receive the same extras.
                Intent intent = cancelTerminationFragment.getPageRedirection() ? new Intent(cancelTerminationFragment.getActivity(), (Class<?>) CancelTerminationDialog.class) : new Intent(cancelTerminationFragment.getActivity(), (Class<?>) ProactiveChurnDialog.class);
                String selectedPerk = cancelTerminationFragment.getSelectedPerkId();
                // Perk id and title must both be set, otherwise the click throws before any
                // activity starts.
                if (selectedPerk == null) {
                    Preconditions.throwUninitialized("selectedPerk");
                    throw null;
                }
                intent.putExtra("perk", selectedPerk);
                String selectedPerkTitle = cancelTerminationFragment.getSelectedPerkTitle();
                if (selectedPerkTitle == null) {
                    Preconditions.throwUninitialized("selectedPerkTitle");
                    throw null;
                }
                intent.putExtra("perkTitle", selectedPerkTitle);
                // The result returns to this fragment's onActivityResult with request code 1396;
                // the cancel-button instrumentation is logged after the launch call.
                cancelTerminationFragment.startActivityForResult(intent, 1396);
                cancelTerminationFragment.logInstrumentation(InstrumentationMapper.LOGGING_FOR_CANCEL_BUTTON);
                return;
            case 10:
                UnlimitedRollOverDeactiveFragment unlimitedRollOverDeactiveFragment = (UnlimitedRollOverDeactiveFragment) this.target;
                int noResult = UnlimitedRollOverDeactiveFragment.NO_RESULT;
                Preconditions.checkNotNullParameter(unlimitedRollOverDeactiveFragment, "this$0");
                // Acts only when popup info and its popup button are both present; otherwise the
                // click is ignored.
                if ((unlimitedRollOverDeactiveFragment.getPopupInfo() != null ? unlimitedRollOverDeactiveFragment.getPopupInfo().getPopupButton() : null) != null) {
                    AppCompatEditText appCompatEditText = unlimitedRollOverDeactiveFragment.feedbackEditText;
                    if (appCompatEditText == null) {
                        Preconditions.throwUninitialized("etFeedback");
                        throw null;
                    }
                    // Feedback needs at least 10 characters: "too slow" (8) shows the error, while
                    // "too slow now" (12) opens the popup. A null Editable becomes the 4-character
                    // text "null" through String.valueOf and fails the check.
                    if (String.valueOf(appCompatEditText.getText()).length() >= 10) {
                        UnlimitedDataRollOverResponse.PopupInfo popupInfo = unlimitedRollOverDeactiveFragment.getPopupInfo();
                        // The popup is built with the UNSUBSCRIBE addon action value.
                        String action = PurchaseAddonApiRequest.AddonAction.UNSUBSCRIBE.getValue();
                        FragmentManager childFragmentManager = unlimitedRollOverDeactiveFragment.getChildFragmentManager();
                        childFragmentManager.getFragmentFactory();
                        Context host = unlimitedRollOverDeactiveFragment.getContext();
                        if (host != null) {
                            host.getClassLoader();
                        }
                        // A removal op for an earlier confirm dialog is built here but never committed.
                        FragmentTransaction ops = childFragmentManager.beginTransaction();
                        // Looks up an earlier confirm dialog by its tag in the child fragment
                        // manager.
                        Fragment fragment = unlimitedRollOverDeactiveFragment.getChildFragmentManager().findFragmentByTag("UnlimitedRollOverConfirmDialogFragment");
                        if (fragment != null) {
                            FragmentManager fragmentManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
                            // A found fragment that is added to a different manager raises
                            // IllegalStateException, which ends the click before any popup
                            // appears.
                            if (!(fragmentManager == null || fragmentManager == childFragmentManager)) {
                                throw new IllegalStateException("Cannot remove Fragment attached to a different FragmentManager. Fragment "
                                        + fragment.toString() + " is already attached to a FragmentManager.");
                            }
                            ops.setCustomAnimations(0, 0, 0, 0);
                            ops.remove(fragment);
                        }
                        // requireContext throws when the fragment is detached, so the popup is
                        // built only while the fragment is attached.
                        Context requireContext = unlimitedRollOverDeactiveFragment.requireContext();
                        Preconditions.checkNotNullMessage(requireContext, "requireContext()");
                        UnlimitedDataRollOverViewModel viewModel = unlimitedRollOverDeactiveFragment.getViewModel();
                        AppCompatEditText appCompatEditText2 = unlimitedRollOverDeactiveFragment.feedbackEditText;
                        if (appCompatEditText2 == null) {
                            Preconditions.throwUninitialized("etFeedback");
                            throw null;
                        }
                        // The popup receives the view model and the feedback text exactly as
                        // typed, without trimming.
                        RolloverPopupDialog rolloverPopupDialog = new RolloverPopupDialog(requireContext, popupInfo, viewModel, action, String.valueOf(appCompatEditText2.getText()));
                        rolloverPopupDialog.show();
                        // The shown dialog is stored on the fragment through setBottomSheetDialog.
                        unlimitedRollOverDeactiveFragment.setBottomSheetDialog(rolloverPopupDialog);
                        return;
                    }
                    EditText editText = unlimitedRollOverDeactiveFragment.feedbackEditText;
                    if (editText == null) {
                        Preconditions.throwUninitialized("etFeedback");
                        throw null;
                    }
                    // Short feedback moves focus to the field and sets the error string on it.
                    // Each access re-reads feedbackEditText and throws if it is unset.
                    editText.requestFocus();
                    EditText editText2 = unlimitedRollOverDeactiveFragment.feedbackEditText;
                    if (editText2 != null) {
                        editText2.setError(unlimitedRollOverDeactiveFragment.getString(R.string.rollover_feedback_text_error));
                        return;
                    } else {
                        Preconditions.throwUninitialized("etFeedback");
                        throw null;
                    }
                }
                return;
            case 11:
                ManualDiagnosisFragment manualDiagnosisFragment = (ManualDiagnosisFragment) this.target;
                int defaultId = ManualDiagnosisFragment.DEFAULT_ID;
                Preconditions.checkNotNullParameter(manualDiagnosisFragment, "this$0");
                // Delegates to the view model's startOrStop; the branch keeps no state of its own.
                manualDiagnosisFragment.getViewModel().startOrStop();
                return;
            case 12:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                int diagnosisCode = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                RalreTorViewModel viewModel2 = ralreTorFragment.getViewModel();
                // The internet-settings message id is pushed before the settings action string,
                // which is the value of Settings.ACTION_AIRPLANE_MODE_SETTINGS.
                viewModel2.getMessageResIdSubject().onNext(Integer.valueOf(R.string.network_diagnosis_internet_settings));
                viewModel2.getErrorSubject().onNext("android.settings.AIRPLANE_MODE_SETTINGS");
                return;
            case 13:
                SettingsRowAdapter settingsRowAdapter = (SettingsRowAdapter) this.target;
                Preconditions.checkNotNullParameter(settingsRowAdapter, "this$0");
                // Dismiss is sent only while the loading-state LiveData holds a value; before its
                // first value the click does nothing.
                if (settingsRowAdapter.getViewModel().getLoadingState().getValue() != null) {
                    settingsRowAdapter.getViewModel().actions.onNext(SettingsViewModel.Event2.Dismiss.INSTANCE);
                    return;
                }
                return;
            default:
                // Catch-all for every type outside 0 to 13, and it needs a SphereDashboardFragment
                // target.
                SphereDashboardFragment sphereDashboardFragment = (SphereDashboardFragment) this.target;
                Preconditions.checkNotNullParameter(sphereDashboardFragment, "this$0");
                Bundle bundle2 = new Bundle();
                Dashboard dashboard = sphereDashboardFragment.getViewModel().getDashboardLiveData().getValue();
                if (dashboard != null) {
                    Dashboard.Metadata metadata = dashboard.getMetadata();
                    if (metadata != null) {
                        str = metadata.getOrderId();
                    }
                }
                // A missing dashboard or metadata puts a null order id into the bundle as it is.
                bundle2.putString("order_id", str);
                // The order type travels as the ordinal of REDELIVERY, so reordering that enum
                // changes the number put in the bundle.
                bundle2.putInt("order_type_code", SphereCardOrderFragmentV2.OrderType.REDELIVERY.ordinal());
                FragmentNavigator fragmentNavigator5 = sphereDashboardFragment.navigator;
                if (fragmentNavigator5 != null) {
                    // Page code 12017 is created with the bundle. The new fragment's target is the
                    // parent fragment, not this one, with request code 400. A null navigator or a
                    // null fragment ends the click quietly.
                    Fragment createFragment = fragmentNavigator5.createFragment(12017, false, bundle2);
                    if (createFragment != null) {
                        createFragment.setTargetFragment(sphereDashboardFragment.getParentFragment(), 400);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
