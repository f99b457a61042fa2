/*
 * Hosts the user profile screen as a pull-to-refresh list of profile cards, including an insurance
 * card. On start it registers profileListener with the cache provider and pageListener with the
 * push provider, then requests the profile and the insurance policies; on stop it unregisters both
 * and cancels pending profile requests. Profile results arrive through
 * profileListener.showProfile, which sends success to onProfileDataUpdated and failure to
 * onProfileDataError. Insurance results are stored on cardContainer, and any existing insurance
 * card is updated in place. onAttach(Activity) must run before onViewCreated, because the card
 * container is built from the factory and provider taken from the host activity.
 */
package com.alsabex.selfcare.ui.fragment;

import images.ImageLoader;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.card.InsuranceDetailsCardView;
import com.alsabex.selfcare.noncircles.ui.insurance.converter.InsuranceDataModelConverter;
import com.alsabex.selfcare.ui.profile.PortNumberItem;
import com.alsabex.selfcare.ui.profile.ProfileCardContainer;
import com.alsabex.selfcare.util.webview.WebViewActivity;

import app.adapters.CallbackForwarder;
import app.adapters.ReloadCallback;
import app.adapters.ProfileUpdateRunnable;

import app.prefs.UserPreferences;
import map.FragmentNavigator;
import app.home2.AdapterItem;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import app.dashboard.callback.DashboardListener;
import app.dashboard.callback.ScreenActionListener;
import insurance.InsurancePoliciesAndPartnersModel;
import insurance2.LogoutCard;
import insurance2.SettingsMenuCard;
import app.insurance.ui.DeviceAdapter;
import insurance3.InsuranceItem;
import app.http.request.NetworkUtils;
import app.instrumentation.ClickStreamTracker;
import app.config3.InternalOperationResult;

import java.util.ArrayList;

/**
 * Also acts as the swipe listener for its own refresh layout, so a pull gesture calls onRefresh.
 */
public class ProfileFragment extends ProfileFragmentKt implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = ProfileFragment.class.getSimpleName();

    public FragmentNavigator activityListener;
    public ProfileCardContainer cardContainer;
    public ProfileFragmentFactory fragmentFactory;
    public PortNumberItem.ProfileFragmentProvider profileHost;
    /**
     * Holds the profile fetches added by reloadProfile. onStop clears it, which cancels pending
     * work but leaves it reusable; onDestroy disposes it for good.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    //Listeners
    public ProfileCardListener cardListener = new CallbackForwarder(this);
    /**
     * Handles link and menu events raised by the cards.
     */
    public ProfileCardContainer.CardContainerListener webLinkListener = new ProfileCardContainer.CardContainerListener() {
        @Override
        public void onLinkClicked(String url) {
            // Opens the link in the in-app web view, passing the URL under the "x-url" extra.
            startActivity(new Intent(getContext(), WebViewActivity.class).putExtra(
                    "x-url", url));
        }

        @Override
        public void onMenuSelected(int screenItemId, boolean isEventPost) {
            // A host that is not a FragmentNavigator opens nothing.
            if (activityListener != null) {
                activityListener.createPageFragment(screenItemId, isEventPost);
            }
        }
    };
    public HomeViewHolder.RetryAction dataListener = new ReloadCallback(this);

    /**
     * Connected to the cache provider only between onStart and onStop, so results that arrive
     * while the fragment is stopped are not delivered here.
     */
    public DashboardListener profileListener =  new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void showProfile(InternalOperationResult ior, final ProfileDataModel profileDataModel) {
            if (ior.success) {
                ProfileFragment.this.onProfileDataUpdated(profileDataModel);
            }
            else {
                ProfileFragment.this.onProfileDataError(ior);
            }
        }

        @Override
        public void showNotification(InternalOperationResult ior, final String statusMessage,
                final boolean showBalanceAndUsage, final boolean showRefreshLayout, final boolean error) {
            // A successful notification triggers a quiet reload (spinner off), while a failed one
            // is ignored.
            if (ior.success) {
                reloadProfile(false);
            }
        }
    };

    /**
     * Registered with the push provider for the same onStart to onStop window as profileListener.
     */
    public ScreenActionListener pageListener = new ScreenActionListener.ScreenActionListenerAdapter() {
        @Override
        public void onConfirm(){
            // Skips the refresh if the card container has not been built yet in onViewCreated.
            if(null != cardContainer){
                cardContainer.refreshCards();
            }
        }
    };

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);

        // A host that does not implement FragmentNavigator leaves activityListener null, and menu
        // selections are then dropped.
        if (context2 instanceof FragmentNavigator) {
            activityListener = (FragmentNavigator)context2;
        }
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getAppContext().getString(R.string.screen_user_profile);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The holder wraps the inflated base layout and is kept in homeViews, which the loading,
        // error and refresh methods below all use.
        homeViews = new HomeViewHolder(inflater.inflate(R.layout.fragment_base_layout, container, false), ImageLoader.with(this));
        homeViews.refreshLayout.setOnRefreshListener(this);

        homeViews.addListHeaderFooter(inflater);
        homeViews.resetScrollState();

        return homeViews.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Create adapters and set
        cardContainer = new ProfileCardContainer(getAppContext(), getProfileDependency(), null,
                fragmentFactory, profileHost, cardListener, webLinkListener);
        // The container is attached to the list before the adapter is set.
        cardContainer.attachToListView(homeViews.listView);

        homeViews.listView.setAdapter(new ProfileCardAdapter(getAppContext()));

        // Records a view-loaded event for this screen.
        ClickStreamTracker.track("b96b7b11-e340-432f-a009-3b7c2431746a", ViewIdentifierType.uuid, null, UserAction.viewLoaded, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only when there is something to dispose and it has not already been disposed.
        if (disposables != null && disposables.size() > 0 &&
                !disposables.isDisposed())  {
            disposables.dispose();
        }
    }

    @Override
    public void onRefresh() {
        // A user pull passes true so the spinner stays visible until the result arrives, and
        // insurance data is fetched again at the same time.
        reloadProfile(true);
        requestInsuranceData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Results are posted through mainHandler, so the listener callbacks run on the main
        // thread.
        getComponent().getLoginApi().getCacheProvider().attachController(profileListener, mainHandler);

        //Register the page listener for events
        getComponent().getLoginApi().getPushProvider().addListener(pageListener);

        reloadProfile(false);
        requestInsuranceData();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Undoes both registrations made in onStart, so the listeners do not outlive the visible
        // fragment.
        getComponent().getLoginApi().getCacheProvider().removeController(profileListener);
        getComponent().getLoginApi().getPushProvider().removeListener(pageListener);

        disposables.clear();
    }

    /**
     * Called from onStart and onRefresh, and also from a successful notification. The flag only
     * controls whether the refresh spinner is shown while the new fetch runs.
     */
    public final void reloadProfile(final boolean fromNotification) {

        homeViews.showLoading(isActive);
        dismissErrorDialog();

        homeViews.refreshLayout.setRefreshing(fromNotification);

        // Marks the start time that onProfileDataUpdated later reads through getRemainingDelay to
        // decide how long to wait before showing the result.
        delayTimer.markStart();

        //Use shared presentation layer for data
        disposables.add(getComponent().getAccountApi().getAuthProvider().fetchProfile());
    }

    /**
     * Shows a retry-capable error, then still gives the user a usable page by adding the settings
     * and logout cards.
     */
    protected void onProfileDataError(InternalOperationResult ior) {

        homeViews.showError(dataListener, true, ior);

        //Build the menu on failure so user can logout
        cardContainer.addItem(ProfileCardContainer.CardIds.SETTINGS.getKey(),
                new SettingsMenuCard(cardContainer.context, cardContainer.containerListener), true);
        cardContainer.addItem(ProfileCardContainer.CardIds.LOGOUT.getKey(),
                new LogoutCard(cardContainer.context, cardContainer.containerListener), true);

        setLoading(false);

        //Show the offline banner and error dialog if necessary
        showOfflineBanner(homeViews.refreshLayout, ior.exception != null ? ior.exception.getHttpCode() : 0);

        showErrorDialog(ior.status, ior.exception);
    }

    protected void onProfileDataUpdated(final ProfileDataModel profileDataModel) {

        // Setting isActive here affects later loads, since reloadProfile passes it to showLoading.
        isActive = true;
        final long delay = delayTimer.getRemainingDelay();

        // Display happens in two steps. The first waits for whatever remains of the delay started
        // in reloadProfile; the second waits a further 200 ms before ProfileUpdateRunnable applies
        // the model.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                timber.log.Timber.tag(TAG).d("onProfileDataReceived profileDataModel " + profileDataModel);

                //Hide the offline banner if necessary
                if(NetworkUtils.isConnected(getAppContext())){
                    hideOfflineBanner(homeViews.refreshLayout, true);
                }else {
                    showOfflineBanner(homeViews.refreshLayout, 0);
                }

                UserPreferences pref = new UserPreferences(AmApplication.getAppContext());
                // Stores the port-in visibility flag from the profile in user preferences under
                // "port_in".
                pref.putBoolean("port_in", profileDataModel.userProfileModel.isShowPortIn());

                setLoading(false);
                homeViews.hideStatus();

                //Short delay before updating the profile page
                mainHandler.postDelayed(new ProfileUpdateRunnable(ProfileFragment.this, profileDataModel), 200L);
            }
        }, delay);
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, so the card container and
     * adapters below are only touched on the main thread.
     */
    public final void requestInsuranceData() {
        getProfileHelper().insuranceApi.getInsurancePolicies()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.SingleObserver<InsurancePoliciesAndPartnersModel>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onSuccess(InsurancePoliciesAndPartnersModel insurancePoliciesAndPartnersModel) {
                        timber.log.Timber.tag(TAG).d("RequestInsuranceData onSuccess. InsurancePoliciesAndPartnersModel : " +
                                (insurancePoliciesAndPartnersModel != null ? insurancePoliciesAndPartnersModel.toString() : "null"));
                        InsurancePoliciesAndPartnersModel.InsuranceData data = insurancePoliciesAndPartnersModel.getData();
                        // The data is stored on the container first, so it is available whichever
                        // branch runs next.
                        cardContainer.insurance = data;
                        AdapterItem item = cardContainer.getItemFor(ProfileCardContainer.CardIds.INSURANCE);
                        if (item == null) {
                            // With no insurance card yet, onListViewAttached is called after the
                            // data has been stored, so that call sees the new insurance field.
                            cardContainer.onListViewAttached();
                        } else if (item instanceof InsuranceDetailsCardView) {
                            //Update the existing insurance card in place
                            InsuranceDetailsCardView cardView = (InsuranceDetailsCardView) item;
                            cardView.insuranceData = data;
                            DeviceAdapter adapter = cardView.getAdapter();
                            // A card whose adapter is not yet created receives only the new data
                            // field, without a list refresh.
                            if (adapter != null) {
                                ArrayList<InsuranceItem> items = new InsuranceDataModelConverter().convert(data);
                                // The adapter's list is replaced with the freshly converted items
                                // rather than merged, so policies missing from the new data
                                // disappear from the list.
                                adapter.items.clear();
                                adapter.items.addAll(items);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       // Failures are only logged, and any insurance card already shown keeps its
                       // old content.
                       timber.log.Timber.tag(TAG).d("RequestInsuranceData failed. Error : " +
                                (e != null ? e.getLocalizedMessage() : "null"));
                    }
                });
    }

    public final void setLoading(boolean refreshing) {
        homeViews.refreshLayout.setRefreshing(refreshing);
    }

    /**
     * A plain ItemAdapter with no extra behaviour, set on the list in onViewCreated.
     */
    public class ProfileCardAdapter extends ItemAdapter {

        public ProfileCardAdapter(Context context) {
            super(context);
        }
    }

    @Override
    public String getStartupMessage() {
        return "Profile";
    }

    /**
     * Used to create fragments associated with the page
     */
    public static interface ProfileFragmentFactory {
        BaseFragment createFragment(int id, UserProfileModel userProfileModel, boolean internal,
                                    Bundle data);
    }

    /**
     * Marker type for cardListener; it declares no methods.
     */
    public static interface ProfileCardListener {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both ProfileFragmentFactory and
        // PortNumberItem.ProfileFragmentProvider; otherwise these casts throw ClassCastException.
        this.fragmentFactory = (ProfileFragmentFactory) activity;
        this.profileHost = (PortNumberItem.ProfileFragmentProvider) activity;
    }
}
