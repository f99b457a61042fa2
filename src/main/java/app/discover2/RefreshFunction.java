/*
 * Serves as both an RxJava Function and a SwipeRefreshLayout refresh listener for several screens,
 * with classId choosing the body; apply and onRefresh number their cases independently. In apply,
 * case 0 maps a discover event item into a DiscoverEventItem with fallbacks for missing metadata,
 * and 1 marks a login as remembered and saves the user id. Case 2 calls the notification API only
 * when rows changed, 3 logs a cache failure and yields the held response, and the default stores a
 * sphere id and fetches the user. In onRefresh, 0 reloads the landing fragment and any other value
 * reloads the fragment's view model.
 */
package app.discover2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.animation.UsageFormatter;
import app.events.DiscoverEventItem;
import app.events.DiscoverEventModel;
import app.login.LoginViewModel;
import app.model2.SphereOrderConfirmation;
import app.notification.store.NotificationSyncSource;
import app.telco.UserProfile;
import app.viewmodel.UiStateViewModel;
import logging.Logger2;
import schedulers.SchedulerTransformer;
import session.SessionStore;
import sphere.SphereOrderViewModel;

import com.alsabex.api.model.account.PriceModel;
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingFragment;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2;
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;

import java.util.Objects;

import kotlin.Unit;

/**
 * Shared refresh listener and mapping function; {@code classId} selects which body runs.
 */
public final class RefreshFunction implements SwipeRefreshLayout.OnRefreshListener, Function {
    /**
     * Read by both apply and onRefresh, so one instance answers only the case that matches its
     * value in whichever method is called.
     */
    public final int classId;
    /**
     * Cast in each branch to the type that case expects; in case 3 it is the value returned, not a
     * receiver.
     */
    public final Object target;

    public RefreshFunction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        switch (classId) {
            case 0:
                {
                    DiscoverEventModel.Item item = (DiscoverEventModel.Item) o;
                    DiscoverEventModel.Metadata metadata = item.getMetadata();
                    String title;
                    // Every missing text field, or a null metadata, falls back to the same fixed
                    // literal. Counts fall back to 0 and flags to false, so the constructor gets
                    // no null from metadata.
                    if (metadata == null || (title = metadata.getTitle()) == null) {
                        title = "ABCD";
                    }
                    String category;
                    if (metadata == null || (category = metadata.getCategory()) == null) {
                        category = "ABCD";
                    }
                    String date;
                    if (metadata == null || (date = metadata.getDate()) == null) {
                        date = "ABCD";
                    }
                    DiscoverEventModel.Time time;
                    String display;
                    // The time display needs metadata, time and display all present; a break
                    // anywhere in the chain uses the fallback.
                    if (metadata == null || (time = metadata.getTime()) == null || (display = time.getDisplay()) == null) {
                        display = "ABCD";
                    }
                    String location;
                    if (metadata == null || (location = metadata.getLocation()) == null) {
                        location = "ABCD";
                    }
                    Integer likes;
                    int intValue;
                    if (metadata != null && (likes = metadata.getLikes()) != null) {
                        intValue = likes;
                    } else {
                        intValue = 0;
                    }
                    Boolean liked;
                    boolean booleanValue;
                    if (metadata != null && (liked = metadata.isLiked()) != null) {
                        booleanValue = liked;
                    } else {
                        booleanValue = false;
                    }
                    Boolean canCheckIn;
                    boolean booleanValue2;
                    if (metadata != null && (canCheckIn = metadata.getCanCheckIn()) != null) {
                        booleanValue2 = canCheckIn;
                    } else {
                        booleanValue2 = false;
                    }
                    Boolean checkedIn;
                    boolean booleanValue3;
                    if (metadata != null && (checkedIn = metadata.getHasCheckedIn()) != null) {
                        booleanValue3 = checkedIn;
                    } else {
                        booleanValue3 = false;
                    }
                    DiscoverEventModel.Description description;
                    String deeplink;
                    // Event deeplink and content both come from the event description, which is
                    // read twice; a missing description gives both of them the fallback.
                    if (metadata == null || (description = metadata.getEventDescription()) == null
                            || (deeplink = description.getEventDeeplink()) == null) {
                        deeplink = "ABCD";
                    }
                    String distance;
                    if (metadata == null || (distance = metadata.getDistance()) == null) {
                        distance = "ABCD";
                    }
                    DiscoverEventModel.Description description2;
                    String content;
                    if (metadata == null || (description2 = metadata.getEventDescription()) == null
                            || (content = description2.getEventContent()) == null) {
                        content = "ABCD";
                    }
                    String displayPrice = null;
                    DiscoverEventModel.PurchasePrice purchase;
                    if (metadata != null) {
                        purchase = metadata.getPurchasePrice();
                    } else {
                        purchase = null;
                    }
                    // A positive price is formatted from prefix, value and postfix with the false
                    // flag. A zero or negative value, or a missing purchase price or price, all
                    // end as the fallback literal. Example: 15.5 is formatted, while 0.0 is not.
                    if (purchase != null) {
                        DiscoverEventModel.Price price = purchase.getPrice();
                        if (price != null) {
                            if (price.getValue() > 0.0) {
                                displayPrice = UsageFormatter.formatPrice(
                                        new PriceModel(price.getPrefix(), price.getValue(), price.getPostfix()), false);
                            } else {
                                displayPrice = "ABCD";
                            }
                        }
                    }
                    String str9 = displayPrice == null ? "ABCD" : displayPrice;
                    String deeplink2;
                    // Id, type and image pass through unchanged. The item's own deeplink, which is
                    // separate from the event deeplink in metadata, also gets the fallback, and
                    // the last argument is always empty.
                    return new DiscoverEventItem(item.getId(), item.getType(), category, item.getImage(),
                            (deeplink2 = item.getDeeplink()) == null ? "ABCD" : deeplink2, title, date, display,
                            location, intValue, booleanValue, deeplink, distance, content, str9, booleanValue2,
                            booleanValue3, "");
                }
            case 1:
                {
                    LoginViewModel viewModel = (LoginViewModel) this.target;
                    UserProfile profile = (UserProfile) o;
                    // The remembered flag is written before the id is checked, so a null external
                    // id throws NullPointerException with the flag already set.
                    viewModel.loginPrefs.setRemembered(true);
                    SessionStore sessionStore = viewModel.loginPrefs;
                    String userId = profile.getExternalId();
                    Objects.requireNonNull(userId);
                    sessionStore.setUserId(userId);
                    // Returns Unit, so the value carries nothing beyond signalling that the writes
                    // ran.
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    NotificationSyncSource source = (NotificationSyncSource) this.target;
                    Integer rows = (Integer) o;
                    String message = "Marking notifs in db as read, rows affected: " + rows.intValue();
                    Object[] args = new Object[0];
                    Logger2.Tree log = Logger2.LOG;
                    log.debug(message, args);
                    Completable completable;
                    // Only a positive row count triggers the API call. Zero rows returns
                    // CompletableEmpty, which completes at once with no network work. Example: 3
                    // rows marked read calls pushNotificationHistory, while 0 rows does not.
                    if (rows.intValue() > 0) {
                        log.debug("Calling API to mark notifs as read");
                        completable = source.getNetwork().getNotificationApi().pushNotificationHistory();
                    } else {
                        completable = CompletableEmpty.INSTANCE;
                    }
                    return completable;
                }
            case 3:
                {
                    QuiltResponseV2 data = (QuiltResponseV2) this.target;
                    Throwable error = (Throwable) o;
                    String message = "Unable to save cache: " + error.getMessage();
                    Object[] args = new Object[0];
                    // The error is only logged as a warning. The held response is returned
                    // whatever the error was, so the caller still receives that data.
                    Logger2.LOG.warn(message, args);
                    return data;
                }
            default:
                {
                    SphereOrderViewModel viewModel = (SphereOrderViewModel) this.target;
                    SphereOrderConfirmation confirmation = (SphereOrderConfirmation) o;
                    String sphereId = viewModel.getSpherePreferences().getSphereId();
                    // Only remember the id when none is stored yet.
                    if (sphereId == null || sphereId.length() == 0) {
                        viewModel.getSpherePreferences().setSphereId(confirmation.getSphereId());
                    }
                    // The user fetch always uses the confirmation's id, even when a different id
                    // was already stored and left in place; the resulting stream is composed with
                    // SchedulerTransformer.INSTANCE.
                    return viewModel.getSphereService().fetchUser(confirmation.getSphereId()).compose(SchedulerTransformer.INSTANCE);
                }
        }
    }

    @Override
    public void onRefresh() {
        // Case 0 reloads through the landing fragment's loadData with true; any other classId asks
        // the fragment's view model to load with true and null.
        switch (classId) {
            case 0:
                {
                    NCLDiscoverLandingFragment fragment = (NCLDiscoverLandingFragment) this.target;
                    fragment.loadData(true);
                    return;
                }
            default:
                {
                    MVVMBaseFragmentV2 fragment = (MVVMBaseFragmentV2) this.target;
                    fragment.getViewModel().load(true, null);
                    return;
                }
        }
    }
}
