/*
 * Fans callback events out to registered listeners: each of the three callback objects implements
 * its listener interface by wrapping the arguments of every call in a HandlerMap.KeyCallback event
 * and passing it, with the matching listener map, to the inherited dispatchToHandlers. Each
 * event's onKey casts its argument to the listener type and calls the same method on it, so
 * callers and listeners share one interface. Each listener is registered together with an Android
 * Handler, and registration replaces the map field with the map withEntry returns. Callers obtain
 * the callback objects through the getters.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.account.callbacks.PortInView;
import app.account.callbacks.TrackingCallback;
import actions.LeaderBoardEvent;
import actions.LoadingEvent;
import actions.RefreshFinishedEvent;
import android.os.Handler;
import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.PlanUpgradeModel;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.account.UserProfileModel;
import com.alsabex.api.model.account.ZendeskTicketModel;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.data.model.DashboardDataModel;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.data.model.RatesModel;
import commands.FlushAction;
import referralcode.ActionResult;
import app.model.AnalyticsTracker;
import account.ApiService;
import app.model.ComboInfo;
import app.model.CountryInfo;
import app.model.DeviceInfo;
import account.FaqDetails;
import account.PromoCodeResult;
import app.download.LocationFetcher;
import app.download.ResultListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.api.providers.HandlerMap;
import registry.ListenerRegistry;
import transport.error.ApiResult;

public class ListenerDispatcher extends HandlerMap implements ListenerRegistry {
    /**
     * Tracking listeners, each keyed to the Handler it was registered with; only primaryCallback
     * dispatches to this map.
     */
    public Map<TrackingCallback, Handler> primaryListeners = new HashMap<TrackingCallback, Handler>();
    /**
     * PortIn listeners; only secondaryCallback dispatches to this map.
     */
    public Map<PortInView, Handler> secondaryListeners = new HashMap<PortInView, Handler>();
    /**
     * Account screen listeners; every screenCallback method dispatches to this map.
     */
    public Map<AccountView, Handler> screenListeners = new HashMap<AccountView, Handler>();

    /**
     * Each tracking call becomes an event whose onKey reissues the same call on the listener it
     * gets; trackEvents reuses BonusCallbacks with the details Map as its payload.
     */
    public TrackingCallback primaryCallback = new TrackingCallback() {
        @Override
        public void trackEvents(final Map<String, Object> details) {
            dispatchToHandlers(primaryListeners, new BonusCallbacks(details));
        }

        @Override
        public void setUserProperty(final String key, final Object value) {

            // ValueEvent kind 0 selects its TrackingCallback branch, which calls setUserProperty
            // with the key and value.
            dispatchToHandlers(primaryListeners, new ValueEvent(key, value, 0));
        }

        @Override
        public void trackScreen(final int screenId) {
            dispatchToHandlers(primaryListeners, new IndexEvent(screenId));
        }

        @Override
        public void flush() {
            // flush has no arguments to capture, so the shared FlushAction.INSTANCE is dispatched
            // instead of a new object per call.
            dispatchToHandlers(primaryListeners, FlushAction.INSTANCE);
        }

        @Override
        public void onUserProfileTracked(final ApiResult result, final UserProfileModel userProfileModel) {
            // SearchEvent is used here only through onKey, with the result and profile model in
            // its two slots.
            dispatchToHandlers(primaryListeners, new SearchEvent(result, userProfileModel));
        }
    };

    public PortInView secondaryCallback = new PortInView() {
        @Override
        public void onPortInUpdate(final ApiResult result, final FaqDetails data) {
            // Unlike the other callbacks, the PortIn event is an anonymous KeyCallback that
            // captures the final parameters instead of a named event class.
            dispatchToHandlers(secondaryListeners, new HandlerMap.KeyCallback() {
                @Override
                public void onKey(Object listener) {
                    ((PortInView) listener).onPortInUpdate(result, data);
                }
            });
        }
    };

    /**
     * Each AccountView method maps to one event class, so a new AccountView method needs an
     * override here plus an event whose onKey calls that method on the listener.
     */
    public AccountView screenCallback = new AccountView() {
        @Override
        public void onNotificationsToggled(final ApiResult result, final boolean success) {
            dispatchToHandlers(screenListeners, new EnabledEvent(result, success));
        }

        @Override
        public void onBoostAddonsLoaded(final ApiResult result, final List<BoostAddonModel> data) {
            dispatchToHandlers(screenListeners, new BoostListEvent(result, data));
        }

        @Override
        public void onTicketsLoaded(final ApiResult result, final List<ZendeskTicketModel> data) {
            dispatchToHandlers(screenListeners, new TicketListEvent(result, data));
        }

        @Override
        public void onErrorMessage(final ApiResult result, final String data) {
            dispatchToHandlers(screenListeners, new ReferralCodeEvent(result, data));
        }

        @Override
        public void onRatesLoaded(final ApiResult result, final RatesModel data) {
            dispatchToHandlers(screenListeners, new RatesEvent(result, data));
        }

        @Override
        public void onStateChanged(final ApiResult result, final PromoCodeResult data) {
            // ProfileUpdateEvent is built here with an ApiResult and a PromoCodeResult, so only its
            // onKey path is valid for this instance, not its map path.
            dispatchToHandlers(screenListeners, new ProfileUpdateEvent(result, data));
        }

        @Override
        public void onLoading(final ApiResult result) {
            dispatchToHandlers(screenListeners, new LoadingEvent(result));
        }

        @Override
        public void onHidden(final ApiResult result) {
            dispatchToHandlers(screenListeners, new AccountOnlyEvent(result));
        }

        @Override
        public void onMessageDialog(final ApiResult result, final String source, final String target) {
            dispatchToHandlers(screenListeners, new StringPairEvent(result, source, target));
        }

        @Override
        public void onPopupLoaded(final ApiResult result, final PopupModel data) {
            dispatchToHandlers(screenListeners, new PopupEvent(result, data));
        }

        @Override
        public void onPlanUpgradeLoaded(final ApiResult result, final PlanUpgradeModel data) {
            dispatchToHandlers(screenListeners, new PlanUpgradeEvent(result, data));
        }

        @Override
        public void onDashboardLoaded(final ApiResult result, final DashboardDataModel data) {
            dispatchToHandlers(screenListeners, new DashboardDispatchAction(result, data));
        }

        @Override
        public void onPortInStatusLoaded(final ApiResult result, final PortInStatusModel data) {
            dispatchToHandlers(screenListeners, new PortInStatusDispatchAction(result, data));
        }

        @Override
        public void onServiceResult(final ApiResult result, final ApiService data) {
            dispatchToHandlers(screenListeners, new AccountDetailsEvent(result, data));
        }

        @Override
        public void onSecondaryPopupLoaded(final ApiResult result, final PopupModel data) {
            dispatchToHandlers(screenListeners, new PopupDispatchAction(result, data));
        }

        @Override
        public void onBonusScreenLoaded(final ApiResult result, final BonusScreenDataModel data) {
            dispatchToHandlers(screenListeners, new BonusScreenDispatchAction(result, data));
        }

        @Override
        public void onRefreshStarted(final ApiResult result) {
            // AccountEvent keeps its single payload as Object and casts it back to ApiResult when
            // delivering onRefreshStarted.
            dispatchToHandlers(screenListeners, new AccountEvent(result));
        }

        @Override
        public void onRefreshFinished(final ApiResult result) {
            dispatchToHandlers(screenListeners, new RefreshFinishedEvent(result));
        }

        @Override
        public void onUsageLoaded(final ApiResult result, final List<DeviceInfo> data, final ComboInfo options) {
            dispatchToHandlers(screenListeners, new OptionListEvent(result, data, options));
        }

        @Override
        public void onEmpty(final ApiResult result) {
            dispatchToHandlers(screenListeners, new ResultListener(result));
        }

        @Override
        public void onLeaderBoardLoaded(final ApiResult result, final LeaderBoardScreenData data) {
            dispatchToHandlers(screenListeners, new LeaderBoardEvent(result, data));
        }

        @Override
        public void onLoadingChanged(final ApiResult result, final boolean loading) {
            // ToggleEvent replays this as onLoadingChanged, while EnabledEvent, with the same
            // shape, replays onNotificationsToggled; swapping them would route the boolean to the
            // wrong method.
            dispatchToHandlers(screenListeners, new ToggleEvent(result, loading));
        }

        @Override
        public void onBonusHistoryLoaded(final ApiResult result, final List<BonusHistoryModel> history) {
            dispatchToHandlers(screenListeners, new LocationFetcher(result, history));
        }

        @Override
        public void onPlansLoaded(final ApiResult result, final List<CountryInfo> roaming, final List<CountryInfo> tether) {
            // ShareEvent serves here only as a three-value carrier: its activity, fragment and
            // message slots hold the result and the roaming and tether lists.
            dispatchToHandlers(screenListeners, new ShareEvent(result, roaming, tether));
        }

        @Override
        public void onConfirmDialog(final ApiResult result, final String title, final boolean isVisible, final boolean isDisplayNeeded, final boolean isVisibleToCircleUser) {
            // The three flags are passed in this exact order; FlagsEvent stores them as expanded,
            // selected and enabled and replays them positionally.
            dispatchToHandlers(screenListeners, new FlagsEvent(result, title, isVisible, isDisplayNeeded, isVisibleToCircleUser));
        }

        @Override
        public void onCompleted(final ApiResult result) {
            dispatchToHandlers(screenListeners, new PromoCodeEvent(result));
        }

        @Override
        public void onActionResult(final ApiResult result, final ActionResult details) {
            dispatchToHandlers(screenListeners, new DetailsEvent(result, details));
        }

        @Override
        public void onCustomizeLoaded(final ApiResult result, final CustomizeDataModel data) {
            // Kind 1 makes ValueEvent take its AccountView branch; kind 0 would instead treat the
            // listener as a TrackingCallback and fail the cast.
            dispatchToHandlers(screenListeners, new ValueEvent(result, data, 1));
        }

        @Override
        public void onProfileLoaded(ApiResult result, ProfileDataModel data) {
            dispatchToHandlers(screenListeners, new ProfileEvent(result, data));
        }

        @Override
        public void onSubscriptionLoaded(ApiResult result, AnalyticsTracker subscription) {
            // SummaryEvent carries the AnalyticsTracker argument as its summary field.
            dispatchToHandlers(screenListeners, new SummaryEvent(result, subscription));
        }
    };

    @Override
    public void registerPrimaryListener(final TrackingCallback listener, final Handler handler) {
        // The field is reassigned from the result of withEntry rather than modified in place here.
        primaryListeners = withEntry(listener, handler, primaryListeners);
    }

    @Override
    public AccountView getScreenCallback() {
        // Returns the screenCallback field, the object through which account screen events enter
        // dispatch.
        return screenCallback;
    }

    @Override
    public void registerScreenListener(final AccountView listener, final Handler handler) {
        // Same reassignment pattern as for primary listeners, applied to screen listeners.
        screenListeners = withEntry(listener, handler, screenListeners);
    }

    @Override
    public PortInView getSecondaryCallback() {
        // Returns the secondaryCallback field, which dispatches only to PortIn listeners.
        return secondaryCallback;
    }

    @Override
    public void registerSecondaryListener(final PortInView listener, final Handler handler) {
        // Same reassignment pattern, applied to PortIn listeners.
        secondaryListeners = withEntry(listener, handler, secondaryListeners);
    }

    @Override
    public TrackingCallback getPrimaryCallback() {
        // Returns the primaryCallback field, through which tracking calls reach every primary
        // listener map entry.
        return primaryCallback;
    }

}
