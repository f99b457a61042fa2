/*
 * Relays calls made on four listener interfaces to the listeners registered for each: item, data,
 * timer and account callbacks are kept apart. For each interface a public map pairs listener keys
 * with a Handler, and one forwarder object implements the same interface. Each forwarder method
 * hands its map and an anonymous KeyCallback to the inherited dispatchToHandlers, and onKey casts
 * the key it receives back to the listener type and repeats the call with the captured arguments.
 * The add, attach and remove methods replace a map field with the map returned by withEntry or
 * withoutKey, and the getters return the forwarders. A forwarder reads its map field at each call,
 * so registrations made after a forwarder was handed out still take effect.
 */
package app.event.hub;

import android.os.Handler;

import com.alsabex.api.model.account.BonusHistoryModel;
import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.PlanUpgradeModel;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.account.ZendeskTicketModel;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.data.model.DashboardDataModel;
import com.alsabex.selfcare.data.model.LeaderBoardScreenData;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.data.model.ProfileDataModel;
import com.alsabex.selfcare.data.model.RatesModel;

import app.api.providers.HandlerMap;
import app.bridge.HostBridge;
import app.config3.InternalOperationResult;
import app.dashboard.callback.DashboardListener;
import app.dashboard.callback.DataListener;
import app.dashboard.callback.ItemListener;
import app.dashboard.callback.TimerListener;
import app.model.ProductInfo;

import referralcode.ActionResult;
import app.model.AnalyticsTracker;
import account.ApiService;
import app.model.ComboInfo;
import app.model.CountryInfo;
import app.model.DeviceInfo;
import account.FaqDetails;
import account.PromoCodeResult;

import transport.error.ApiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As a HostBridge it returns settingsForwarder from getModel, accountForwarder from getController,
 * itemForwarder from getState and timerForwarder from getRouter, so callers talk to one object per
 * interface rather than to the registered listeners.
 */
public class AccountEventHub extends HandlerMap
        implements HostBridge {

    /**
     * ItemListener keys for itemForwarder. addStateListener always stores null as the Handler, and
     * no method here stores any other Handler in this map.
     */
    public Map<ItemListener, Handler> itemHandlers = new HashMap<>();

    /**
     * Returned by getState; it is final, so every caller of getState gets this same object.
     */
    public final ItemListener itemForwarder =
            new ItemListener() {
                // item is final so the anonymous KeyCallback can capture it, and the same
                // ProductInfo reference reaches each listener key.
                @Override
                public void onItemClicked(final ProductInfo item) {
                    // The itemHandlers field is read at this call, not when itemForwarder was
                    // created, so the latest add or remove is reflected.
                    dispatchToHandlers(
                            itemHandlers,
                            new KeyCallback() {
                                // The cast relies on itemHandlers being declared with ItemListener
                                // keys; a key of any other type would throw ClassCastException
                                // here.
                                @Override
                                public void onKey(Object key) {
                                    ((ItemListener) key).onItemClicked(item);
                                }
                            });
                }

                // The list itself is passed on, not a copy, so every listener receives the same
                // List object and a change one listener makes is visible to the others.
                @Override
                public void onItemsChanged(final List<ProductInfo> items) {

                    dispatchToHandlers(
                            itemHandlers,
                            new KeyCallback() {
                                // Here the listener key is named item, which keeps it apart from
                                // the captured items list.
                                @Override
                                public void onKey(Object item) {
                                    ((ItemListener) item).onItemsChanged(items);
                                }
                            });
                }
            };

    /**
     * DataListener keys for settingsForwarder. attachModel is the only method here that adds to
     * it, always with the caller's Handler, and removeModel takes a listener out.
     */
    public Map<DataListener, Handler> listenerHandlers = new HashMap<>();

    /**
     * Returned by getModel; final, so the same object is handed out each time.
     */
    public final DataListener settingsForwarder =
            new DataListener() {
                // The same Map instance is given to each DataListener, so its contents are shared
                // among them.
                @Override
                public void onDataUpdated(final Map<String, Object> data) {

                    dispatchToHandlers(
                            listenerHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(Object key) {
                                    ((DataListener) key).onDataUpdated(data);
                                }
                            });
                }

                // key and value go to each listener together and in the same order; neither is
                // checked for null here.
                @Override
                public void onValueChanged(
                        final String key,
                        final Object value)
                {
                    dispatchToHandlers(
                            listenerHandlers,
                            new KeyCallback() {
                                // The listener parameter is named item because key already names
                                // the captured String; calling this parameter key would shadow
                                // that String and the call below would no longer compile.
                                @Override
                                public void onKey(Object item) {
                                    ((DataListener) item).onValueChanged(key, value);
                                }
                            });
                }

                // code is a primitive int captured by value, so no listener can change what the
                // others receive.
                @Override
                public void onStateChanged(final int code) {

                    dispatchToHandlers(
                            listenerHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(Object key) {
                                    ((DataListener) key).onStateChanged(code);
                                }
                            });
                }

                // Takes no arguments, so this KeyCallback captures nothing from the method.
                @Override
                public void onReload() {
                    dispatchToHandlers(
                            listenerHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(Object key) {
                                    ((DataListener) key).onReload();
                                }
                            });
                }

                // result and info are captured and passed in one call, the ApiResult first and the
                // FaqDetails second.
                @Override
                public void onResultReceived(
                        final ApiResult result,
                        final FaqDetails info)
                {
                    dispatchToHandlers(
                            listenerHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(Object key) {
                                    ((DataListener) key).onResultReceived(result, info);
                                }
                            });
                }
            };

    /**
     * TimerListener keys for timerForwarder. Only addRouter and removeRouter change it, and
     * addRouter always stores null as the Handler.
     */
    public Map<TimerListener, Handler> timerHandlers = new HashMap<>();

    /**
     * Not declared final, unlike itemForwarder and settingsForwarder, so the field can be
     * reassigned; getRouter returns whatever it holds when called.
     */
    public TimerListener timerForwarder =
            new TimerListener() {
                // diff is a long captured by value and passed unchanged to each TimerListener key.
                @Override
                public void onTimeout(final long diff) {
                    dispatchToHandlers(
                            timerHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(Object item) {
                                    ((TimerListener) item).onTimeout(diff);
                                }
                            });
                }

                // No arguments; each key gets onFinished with nothing captured.
                @Override
                public void onFinished() {
                    dispatchToHandlers(
                            timerHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(Object item) {
                                    ((TimerListener) item).onFinished();
                                }
                            });
                }
            };

    /**
     * DashboardListener keys for accountForwarder. addController stores null as the Handler and
     * attachController the caller's Handler; both use the listener as the key, and as a Map the
     * result can hold an equal listener only once.
     */
    public Map<DashboardListener, Handler> accountHandlers = new HashMap<>();

    /**
     * Handed out by getController. Every method forwards its InternalOperationResult first,
     * unchanged, followed by that method's own arguments.
     */
    public DashboardListener accountForwarder =
            new DashboardListener() {

                // flag is passed through unchanged; the forwarder adds no logic of its own, so
                // what swipe enabling does is left to each listener.
                @Override
                public void setSwipeEnabled(
                        final InternalOperationResult result,
                        final boolean flag)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(Object key) {
                                    ((DashboardListener) key).setSwipeEnabled(result, flag);
                                }
                            });
                }

                // Same shape as setSwipeEnabled: a captured boolean forwarded after the result.
                @Override
                public void setRefreshing(
                        final InternalOperationResult result,
                        final boolean flag)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(Object item) {
                                    ((DashboardListener) item).setRefreshing(result, flag);
                                }
                            });
                }

                // message is forwarded as given, including null or an empty string, since nothing
                // here inspects it.
                @Override
                public void showMessage(
                        final InternalOperationResult result,
                        final String message)
                {

                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showMessage(result, message);
                                }
                            });
                }

                // showPopup and showPromoPopup both take a PopupModel but stay separate calls;
                // each reaches the listener method of the same name.
                @Override
                public void showPopup(
                        final InternalOperationResult result,
                        final PopupModel model)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showPopup(result, model);
                                }
                            });
                }

                // model is captured and passed after result, matching the parameter order of the
                // listener method.
                @Override
                public void showPlanUpgrade(
                        final InternalOperationResult result,
                        final PlanUpgradeModel model)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key) {
                                    ((DashboardListener) key).showPlanUpgrade(result, model);
                                }
                            });
                }

                // onRetry, onLoadStarted, onCompleted and hideLoading carry only the result, so
                // each KeyCallback captures that single value.
                @Override
                public void onRetry(final InternalOperationResult result) {

                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).onRetry(result);
                                }
                            });
                }

                @Override
                public void onLoadStarted(final InternalOperationResult result) {

                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).onLoadStarted(result);
                                }
                            });
                }

                @Override
                public void onCompleted(final InternalOperationResult result) {

                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).onCompleted(result);
                                }
                            });
                }

                @Override
                public void hideLoading(final InternalOperationResult result) {

                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).hideLoading(result);
                                }
                            });
                }

                // Each listener gets the same PortInStatusModel reference.
                @Override
                public void showPortInStatus(
                        final InternalOperationResult result,
                        final PortInStatusModel model)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showPortInStatus(result, model);
                                }
                            });
                }

                // showEmptyState, showOfflineState and showSkeleton likewise pass only the result.
                @Override
                public void showEmptyState(final InternalOperationResult result) {

                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showEmptyState(result);
                                }
                            });
                }

                @Override
                public void showOfflineState(
                        final InternalOperationResult result)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {

                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showOfflineState(result);
                                }
                            });
                }

                // Separate from showPopup even though the argument types match; a call here
                // reaches listeners as showPromoPopup, never as showPopup.
                @Override
                public void showPromoPopup(
                        final InternalOperationResult result,
                        final PopupModel model)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {

                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showPromoPopup(result, model);
                                }
                            });
                }

                // The list goes to each listener as the same object; nothing here copies or
                // filters it, so an empty list arrives empty.
                @Override
                public void showBoostAddons(
                        final InternalOperationResult result,
                        final List<BoostAddonModel> data)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showBoostAddons(result, data);
                                }
                            });
                }

                // The AnalyticsTracker is named item here, so the KeyCallback names its own
                // parameter key; reusing item there would shadow the tracker and break the call.
                @Override
                public void showBanner(
                        final InternalOperationResult result,
                        final AnalyticsTracker item)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key) {
                                    ((DashboardListener) key).showBanner(result, item);
                                }
                            });
                }

                // Same pattern as showBoostAddons: one shared List reference goes to every key.
                @Override
                public void showBonusHistory(
                        final InternalOperationResult result,
                        final List<BonusHistoryModel> data)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key) {
                                    ((DashboardListener) key).showBonusHistory(result, data);
                                }
                            });
                }

                // The ticket list is forwarded as given; a null list is not replaced.
                @Override
                public void showSupportTickets(
                        final InternalOperationResult result,
                        final List<ZendeskTicketModel> data)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key)
                                {
                                    ((DashboardListener) key).showSupportTickets(result, data);
                                }
                            });
                }

                @Override
                public void showSkeleton(
                        final InternalOperationResult result)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key)
                                {
                                    ((DashboardListener) key).showSkeleton(result);
                                }
                            });
                }

                // model is captured and forwarded after result.
                @Override
                public void showBonusScreen(
                        final InternalOperationResult result,
                        final BonusScreenDataModel model)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key)
                                {
                                    ((DashboardListener) key).showBonusScreen(result, model);
                                }
                            });
                }

                @Override
                public void showCustomization(
                        final InternalOperationResult result,
                        final CustomizeDataModel model)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {

                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showCustomization(result, model);
                                }
                            });
                }

                @Override
                public void showLeaderBoard(
                        final InternalOperationResult result,
                        final LeaderBoardScreenData data)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {

                                @Override
                                public void onKey(
                                        Object key)
                                {
                                    ((DashboardListener) key).showLeaderBoard(result, data);
                                }
                            });
                }

                // Both lists keep their positions, oldDestinations before newDestinations;
                // swapping them here would swap them for every listener, since both have the same
                // type and would still compile.
                @Override
                public void showListChanges(
                        final InternalOperationResult result,
                        final List<CountryInfo> oldDestinations,
                        final List<CountryInfo> newDestinations)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key)
                                {
                                    ((DashboardListener) key).showListChanges(
                                            result,
                                            oldDestinations,
                                            newDestinations);
                                }
                            });
                }

                @Override
                public void showRates(
                        final InternalOperationResult result,
                        final RatesModel model)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key)
                                {
                                    ((DashboardListener) key).showRates(result, model);
                                }
                            });
                }

                // Order is kept: result, then the DeviceInfo list, then the ComboInfo.
                @Override
                public void showItems(
                        final InternalOperationResult result,
                        final List<DeviceInfo> data,
                        final ComboInfo data2)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key)
                                {
                                    ((DashboardListener) key).showItems(result, data, data2);
                                }
                            });
                }

                // Each listener receives the ApiService object named data exactly as it arrived.
                @Override
                public void showOffers(
                        final InternalOperationResult result,
                        final ApiService data)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object key)
                                {
                                    ((DashboardListener) key).showOffers(result, data);
                                }
                            });
                }

                // state is a PromoCodeResult forwarded unchanged after result.
                @Override
                public void showSubscription(
                        final InternalOperationResult result,
                        final PromoCodeResult state)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showSubscription(result, state);
                                }
                            });
                }

                @Override
                public void showProfile(
                        final InternalOperationResult result,
                        final ProfileDataModel model)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showProfile(result, model);
                                }
                            });
                }

                // summary is an ActionResult passed after result.
                @Override
                public void showAccountInfo(
                        final InternalOperationResult result,
                        final ActionResult summary)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showAccountInfo(result, summary);
                                }
                            });
                }

                // The DashboardDataModel is captured once and the same reference is given to every
                // key.
                @Override
                public void showDashboard(
                        final InternalOperationResult result,
                        final DashboardDataModel data)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item) {
                                    ((DashboardListener) item).showDashboard(result, data);
                                }
                            });
                }

                // title precedes message here and in the listener call; both are Strings, so a
                // swap would compile and exchange them for every listener.
                @Override
                public void showDialog(
                        final InternalOperationResult result,
                        final String title,
                        final String message)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showDialog(result, title, message);
                                }
                            });
                }

                // All five values are captured and passed in declaration order; the three booleans
                // share a type, so exchanging any two would compile but change their meaning for
                // each listener.
                @Override
                public void showNotification(
                        final InternalOperationResult result,
                        final String message,
                        final boolean flagA,
                        final boolean flagB,
                        final boolean flagC)
                {
                    dispatchToHandlers(
                            accountHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        Object item)
                                {
                                    ((DashboardListener) item).showNotification(
                                            result,
                                            message,
                                            flagA,
                                            flagB,
                                            flagC);
                                }
                            });
                }
            };

    /**
     * Replaces itemHandlers with the map returned by withoutKey; later dispatches from
     * itemForwarder use that map.
     */
    @Override
    public void removeStateListener(final ItemListener item) {
        itemHandlers = withoutKey(item, itemHandlers);
    }

    /**
     * Registers with a null Handler; this class offers no way to give an ItemListener its own
     * Handler.
     */
    @Override
    public void addStateListener(final ItemListener item) {
        itemHandlers = withEntry(item, null, itemHandlers);
    }

    /**
     * Takes a DataListener out of listenerHandlers; the only way in is attachModel.
     */
    @Override
    public void removeModel(final DataListener model) {
        listenerHandlers = withoutKey(model, listenerHandlers);
    }

    /**
     * Returns the forwarder rather than any registered listener, so calls on it fan out to
     * listenerHandlers.
     */
    @Override
    public DataListener getModel() {
        return settingsForwarder;
    }

    /**
     * Returns accountForwarder as it is at the time of the call, since that field is not final.
     */
    @Override
    public DashboardListener getController() {
        return accountForwarder;
    }

    /**
     * Calls on the returned object reach the ItemListener keys of itemHandlers through
     * dispatchToHandlers.
     */
    @Override
    public ItemListener getState() {
        return itemForwarder;
    }

    @Override
    public TimerListener getRouter() {
        return timerForwarder;
    }

    /**
     * Removes by key, whether the listener came in through addController or attachController.
     */
    @Override
    public void removeController(final DashboardListener hub) {
        accountHandlers = withoutKey(hub, accountHandlers);
    }

    /**
     * Stores null as the Handler for this controller, in contrast to attachController.
     */
    @Override
    public void addController(final DashboardListener hub) {
        accountHandlers = withEntry(hub, null, accountHandlers);
    }

    /**
     * Stores handler as the value for hub; for a listener already added with addController,
     * withEntry is called again with the same key and the new Handler.
     */
    @Override
    public void attachController(final DashboardListener hub,
            final Handler handler)
    {
        accountHandlers = withEntry(hub, handler, accountHandlers);
    }

    /**
     * Adds with a null Handler; there is no attach variant for TimerListener here.
     */
    @Override
    public void addRouter(final TimerListener hub) {
        timerHandlers = withEntry(hub, null, timerHandlers);
    }

    /**
     * Counterpart of addRouter, replacing timerHandlers with the map that withoutKey returns.
     */
    @Override
    public void removeRouter(final TimerListener hub) {
        timerHandlers = withoutKey(hub, timerHandlers);
    }

    /**
     * The only method here that adds to listenerHandlers; each DataListener is stored with the
     * handler given.
     */
    @Override
    public void attachModel(final DataListener listener,
            final Handler handler)
    {
        listenerHandlers = withEntry(listener, handler, listenerHandlers);
    }
}
