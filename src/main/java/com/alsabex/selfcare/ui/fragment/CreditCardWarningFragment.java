/*
 * Shows a credit card warning screen whose content appears only after a fresh profile load
 * succeeds. onStart registers profileListener with the login API's cache provider and calls
 * refreshData, which starts a profile fetch and shows loading. When the profile arrives,
 * showProfile fades the content in and copies termination date, card, promo and switch-banner
 * details into preferences; on failure it shows an error whose retry calls refreshData again. The
 * validate button goes one of three ways: to the activity's refresh callback, to a user validation
 * dialog, or to screen 2003 with this fragment as target for request 2000. onStop unregisters the
 * listener and clears pending work.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import analytics.PaymentCardTracker;
import app.callbacks2.RefreshListener;
import com.alsabex.api.model.account.CreditCardInfo;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.api.model.circlesswitch.CirclesSwitchModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.v2.main.MainActivity;
import images.ImageLoader;
import app.payment.prefs.SecurityDetails;
import app.dashboard.callback.DashboardListener;
import app.config.CreditCardTestFlag;
import app.home2.HomeViewHolder;
import config.ServiceLocator;
import map.FragmentNavigator;
import app.prefs.UserPreferences;
import app.config3.InternalOperationResult;
import app.prefs2.PreferenceStore;

public class CreditCardWarningFragment extends CreditCardWarningFragmentKt implements View.OnClickListener {

    public static final String TAG = CreditCardWarningFragment.class.getSimpleName();

    /**
     * Set in onAttach only when the activity implements FragmentNavigator; creditCardCallbacks
     * below is likewise set only for a RefreshListener host, so both stay null under any other
     * activity.
     */
    public FragmentNavigator navigator;
    public HomeViewHolder baseLayout;
    public CreditCardWarningViews views;
    public RefreshListener creditCardCallbacks;

    /**
     * Holds the profile fetch from refreshData; onStop clears it so it can be reused on the next
     * onStart, while onDestroy disposes it for good.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public CreditCardTestFlag featureToggles = ServiceLocator.get(CreditCardTestFlag.class);

    /**
     * Passed to DialogLauncher.launchUserValidation when the card security setting is checked;
     * when run, it opens the same screen 2003 for request 2000 as the unchecked branch of onClick,
     * again passing this fragment's arguments.
     */
    public Runnable retryRunnable = () -> this.navigator.createFragment(2003, false, getArguments()).setTargetFragment(this, 2000);

    /**
     * Reuses the caller's bundle when one is given, so the IS_FROM_SETTINGS flag is written into
     * that same object. The bundle becomes the fragment arguments, which getStartupMessage reads
     * and which are handed on to screen 2003.
     */
    public static CreditCardWarningFragment newInstance(boolean z, Bundle bundle) {
        CreditCardWarningFragment updateCreditCardWarningFragment = new CreditCardWarningFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("IS_FROM_SETTINGS", z);
        updateCreditCardWarningFragment.setArguments(bundle);
        return updateCreditCardWarningFragment;
    }

    /**
     * The profile result does not return here; it arrives later through
     * profileListener.showProfile. The fetch's disposable goes into disposables so onStop can drop
     * it.
     */
    public final void refreshData() {
        getWarningViewModel().trackProfileCalled(TAG);
        this.disposables.add(AmApplication.getInstance().getAppCache().getAccountApi().getAuthProvider().fetchProfile());
        this.baseLayout.showLoading(false);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only a successful result (RESULT_OK) for request 2000, the code set in onClick, goes
        // to the target fragment, and without data; any other result goes to the default handling.
        if (i != 2000 || i2 != Activity.RESULT_OK) {
            super.onActivityResult(i, i2, intent);
        } else if (getTargetFragment() != null) {
            // Replies with this fragment's own target request code, not 2000, so the fragment that
            // opened this screen sees its own code.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentNavigator) {
            this.navigator = (FragmentNavigator) activity;
        }
        if (activity instanceof RefreshListener) {
            this.creditCardCallbacks = (RefreshListener) activity;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.views.validateButton) {
            getWarningViewModel().trackContinueClick(TAG);
            boolean checked = new SecurityDetails(AmApplication.getAppContext()).creditCard.isChecked();
            // Checked in order: a switch user never reaches the security check, and only users
            // with the card security setting checked go through validation first.
            if (UserPreferences.getInstance().isCirclesSwitchUser()) {
                this.creditCardCallbacks.onRefresh2();
            } else if (checked) {
                DialogLauncher.launchUserValidation(this.retryRunnable);
            } else {
                this.navigator.createFragment(2003, false, getArguments()).setTargetFragment(this, 2000);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.views = new CreditCardWarningViews(layoutInflater.inflate(R.layout.fragment_update_credit_card_warning, viewGroup, false));
        this.views.validateButton.setOnClickListener(this);
        // onClick reacts only to validateButton, so taps on root do nothing. Registering the
        // listener still makes root clickable, so root takes those taps.
        this.views.root.setOnClickListener(this);
        // Starts hidden and fully transparent. showProfile makes it visible and animates alpha to
        // 1 over 400 ms, but only on a successful load.
        this.views.root.setAlpha(0.0f);
        this.views.root.setVisibility(View.GONE);
        String userType = UserPreferences.getInstance().getUserType();
        // Filled from the stored user type now, then filled again in showProfile once preferences
        // have been updated.
        this.views.cardNumberLabel.setText(userType);
        if (this.featureToggles.isCreditCardTestCharge()) {
            this.views.disclaimerText.setVisibility(View.VISIBLE);
        } else {
            this.views.disclaimerText.setVisibility(View.GONE);
        }
        // The warning view sits inside the shared base layout. Its list and refresh views are
        // hidden, and only its loading, status and error handling are used.
        this.baseLayout = new HomeViewHolder(layoutInflater.inflate(R.layout.fragment_base_layout, viewGroup, false), ImageLoader.with(this));
        this.baseLayout.listView.setVisibility(View.GONE);
        this.baseLayout.refreshLayout.setVisibility(View.GONE);
        this.baseLayout.contentContainer.addView(this.views.root);
        return this.baseLayout.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only a non-empty, not yet disposed composite. A disposed composite cannot take
        // new work, so it is reached only here and never in onStop.
        if (this.disposables != null && this.disposables.size() > 0 && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered before refreshData runs, so a result delivered during the
        // fetch has a receiver.
        getComponent().getLoginApi().getCacheProvider().addController(this.profileListener);
        refreshData();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) CreditCardWarningFragment.this.navigator).refreshNavigation();
        getComponent().getLoginApi().getCacheProvider().removeController(this.profileListener);
        // Clears the view model and pending fetches after the listener is removed; a result
        // finishing later has no listener left to reach.
        getWarningViewModel().clear();
        this.disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getWarningViewModel().trackPageLoaded(TAG);
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getStartupMessage() {
        // Without arguments, or without a true IS_FROM_SETTINGS flag, the plain message is
        // returned.
        if (getArguments() == null || !getArguments().getBoolean("IS_FROM_SETTINGS")) {
            return "Update Credit Card Warning";
        }
        return "Settings - Update Credit Card Warning";
    }

    @Override
    public String getToolbarTitle() {
        // The title depends on whether a card type is already stored; showProfile updates that
        // store from the profile.
        if (UserPreferences.getInstance().hasCreditCardType()) {
            return getString(R.string.screen_update_credit_card);
        }
        return getString(R.string.screen_add_credit_card);
    }

    public class CreditCardWarningViews {
        public final TextView cardNumberLabel;
        public final TextView disclaimerText;
        public final View root;
        public final View validateButton;

        public CreditCardWarningViews(View view) {
            this.root = view;
            this.validateButton = view.findViewById(R.id.validate_button);
            this.cardNumberLabel = view.findViewById(R.id.fragment_update_credit_card_warning_card_number_label);
            this.disclaimerText = view.findViewById(R.id.disclaimer_text);
        }
    }

    public DashboardListener profileListener = new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void showProfile(InternalOperationResult internalOperationResult, ProfileDataModel profileDataModel) {
            if (internalOperationResult.success) {
                CreditCardWarningFragment.this.baseLayout.hideStatus();
                CreditCardWarningFragment.this.views.root.setVisibility(View.VISIBLE);
                CreditCardWarningFragment.this.views.root.animate().alpha(1.0f).setDuration(400);
                // Stored on every successful load, even when the profile has no card info.
                UserPreferences.getInstance().setPlanTerminationDate(profileDataModel.userProfileModel.getTerminationDate());
                if (profileDataModel.userProfileModel.getCreditCardInfo() != null) {
                    UserProfileModel userProfileModel = profileDataModel.userProfileModel;
                    Context context = CreditCardWarningFragment.this.getContext();
                    // If the fragment has no context, card, promo and label updates are skipped.
                    // The switch-banner flags below are still written, since they go through the
                    // UserPreferences singleton.
                    if (context != null) {
                        PreferenceStore prefs = new UserPreferences(context);
                        CreditCardInfo creditCardInfo = userProfileModel.getCreditCardInfo();
                        if (creditCardInfo != null) {
                            PaymentCardTracker.setCardInfo(creditCardInfo.getLastFourDigits(), creditCardInfo.getType().toString());
                            prefs.putString("credit_card_type", creditCardInfo.getType().toString(), false);
                            prefs.putString("bank_name", creditCardInfo.getBankName(), false);
                        }
                        if (userProfileModel.getBoostRewards() != null) {
                            prefs.putBoolean("promo_purchase_allowed", userProfileModel.getBoostRewards().isPurchaseAllowed());
                            prefs.putString("promo_purchase_image_url", userProfileModel.getBoostRewards().getButtonIconUrl(), false);
                        }
                        CreditCardWarningFragment.this.views.cardNumberLabel.setText(new UserPreferences(context).getUserType());
                    }
                }
                // Each of the four banner values is written only when the profile carries a switch
                // model; otherwise earlier stored values remain.
                CirclesSwitchModel circlesSwitchModel = profileDataModel.userProfileModel.getCirclesSwitchModel();
                if (circlesSwitchModel != null) {
                    UserPreferences.getInstance().putBoolean("is_portin_banner_available", circlesSwitchModel.isPortInBannerAvailable());
                    UserPreferences.getInstance().putBoolean("is_upgrade_banner_available", circlesSwitchModel.isUpgradeBannerAvailable());
                    UserPreferences.getInstance().putLong("upgrade_banner_available_until_ms", circlesSwitchModel.getUpgradeAvailableMs());
                    UserPreferences.getInstance().putBoolean("is_portin_pending", circlesSwitchModel.isPortInPending());
                }
                CreditCardWarningFragment.this.getWarningViewModel().trackProfileResult(CreditCardWarningFragment.TAG, true);
                return;
            }
            // On failure, refreshData becomes the retry action, so a retry shows loading and
            // fetches again.
            CreditCardWarningFragment.this.baseLayout.showError(CreditCardWarningFragment.this::refreshData, false, internalOperationResult);
            CreditCardWarningFragment.this.getWarningViewModel().trackProfileResult(CreditCardWarningFragment.TAG, false);
        }
    };

}
