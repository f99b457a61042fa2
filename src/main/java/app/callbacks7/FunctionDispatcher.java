/*
 * Adapts five unrelated RxJava mapping steps to one `Function`, picked by the `mode` given at
 * construction. `apply` casts `target` and its argument to the types that mode expects. Mode 0
 * posts a banner to a popup state. Mode 1 caches help categories to a file and passes them on.
 * Mode 2 expands a bills timeline response into a list of items and then a further `Single`. Mode
 * 3 appends history to a list. Any other mode stores login token data and returns a user request.
 */
package app.callbacks7;

import app.actions2.ModelCheck;
import app.actions2.ResponseFilterCheck;
import app.actions2.RoamingCheck;
import app.actions2.TimelineCheck;
import app.actions2.UpgradePlanCheck;
import app.animation.ObserveOnRetryTransformer;
import app.bills2.BillsCheck;
import app.bills2.BillsContactCheck;
import app.bills2.BillsFieldCheck;
import app.bills2.BillsGoldenCheck;
import app.bills2.BillsPresenceCheck;
import app.bills2.BillsRepository;
import app.bills2.BillsZipMapper;
import app.bills2.TimelineStatusMapper;
import app.context.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import app.login.LoginViewModel;
import app.mapping.HelpRepository;
import app.mapping2.ActionFunction;
import app.mapping2.BillsResponseMapper;
import app.mapping2.ModelMapper;
import app.mapping2.ResponseFilterMapper;
import app.mapping2.ResponseMapper;
import app.mapping2.ResponseMapper3;
import app.mapping2.ResponseMapper5;
import app.mapping2.SettingsMapper;
import app.mapping2.UpgradePlanMapper;
import app.measurement.AppUtils;
import app.ui.observers.DispatchingCallback;

import app.promo3.PromotionBanner;

import billing.TimeEntryCheck;

import bills.BillsCallbacks;

import com.auth0.android.jwt.JWT;
import com.alsabex.modules.login.api.model.login.Token;
import com.alsabex.selfcare.help.HelpViewModel;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;

import conditions.EntryCheck;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.single.SingleFlatMap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import timber.log.Timber;

import networkproxy.ListMapper;

import network.auth.LoginApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import session.SessionStore;

public final class FunctionDispatcher implements Function {
    /**
     * Chooses the branch `apply` runs: 0 to 3 pick the matching case, and any other value runs the
     * login branch.
     */
    public final int mode;
    /**
     * The object every branch casts first; its runtime type must match what that mode expects, or
     * `apply` fails with a `ClassCastException`.
     */
    public final Object target;

    public FunctionDispatcher(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                DashboardDataViewModel this$0 = (DashboardDataViewModel) this.target;
                PromotionBanner banner = (PromotionBanner) obj;
                // Kotlin's parameter check throws at once if the captured object or the emitted
                // value is null, so no branch runs on null input.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(banner, "it");
                // `postValue` hands the banner to the main thread, so this can run on a background
                // scheduler; the `Unit` result only marks completion.
                this$0.getPopupState().postValue(banner);
                return Unit.INSTANCE;
            case 1:
                HelpViewModel helpViewModel = (HelpViewModel) this.target;
                List categories = (List) obj;
                Intrinsics.checkNotNullParameter(helpViewModel, "this$0");
                Intrinsics.checkNotNullParameter(categories, "it");
                HelpRepository helpRepository = helpViewModel.helpRepository;
                Objects.requireNonNull(helpRepository);
                AppContextHolder appContextHolder = helpRepository.getCacheObjectManager();
                // The categories list must itself be `Serializable` for `writeObject` to work; a
                // list type that is not fails this cast.
                Serializable serializable = (Serializable) categories;
                Objects.requireNonNull(appContextHolder);
                // The holder's read lock is held for the whole write, and the `finally` block
                // releases it even when writing throws.
                appContextHolder.getLock().readLock().lock();
                try {
                    // Mode 0 is Android's private file mode, so each call replaces any earlier
                    // `help.ser` in app storage.
                    FileOutputStream fileOut = appContextHolder.getApplication().openFileOutput("help.ser", 0);
                    ObjectOutputStream out = new ObjectOutputStream(fileOut);
                    out.writeObject(serializable);
                    out.close();
                    fileOut.close();
                } catch (IOException e) {
                    Timber.e(e);
                } finally {
                    appContextHolder.getLock().readLock().unlock();
                }
                return categories;
            case 2:
                BillsRepository billsRepository = (BillsRepository) this.target;
                BillsTimelineResponse response = (BillsTimelineResponse) obj;
                Intrinsics.checkNotNullParameter(billsRepository, "this$0");
                // Each of the sixteen sources below emits at most one item: the response is mapped
                // only when its check accepts it.
                Intrinsics.checkNotNullParameter(response, "it");
                // One source per timeline item type; each emits only when its filter accepts the response
                Iterable items = AppUtils.listOf(Observable.just(response).filter(TimelineCheck.INSTANCE).map(BillsResponseMapper.OTP_MAPPER), Observable.just(response).filter(BillsContactCheck.hasHeader).map(ListMapper.BILLS_ITEM), Observable.just(response).filter(BillsGoldenCheck.hasSummary).map(new DispatchingCallback(response, 0)), Observable.just(response).filter(UpgradePlanCheck.INSTANCE).map(UpgradePlanMapper.BILL_BANNER_MAPPER), Observable.just(response).filter(BillsCallbacks.DEFAULT_PREDICATE).map(app.network.mapper.ResponseMapper.billsTimeline), Observable.just(response).filter(BillsFieldCheck.hasName).map(app.bills2.ResponseMapper.detailsMapper), Observable.just(response).filter(BillsFieldCheck.hasItems).map(app.bills2.ResponseMapper.summaryMapper), Observable.just(response).filter(TimeEntryCheck.INSTANCE).map(ResponseMapper.PARSE_TIMELINE), Observable.just(response).filter(EntryCheck.INSTANCE).map(ResponseMapper3.TIMELINE), Observable.just(response).filter(BillsContactCheck.hasFooter).map(ListMapper.UPCOMING_BILL_ITEM), Observable.just(response).filter(RoamingCheck.INSTANCE).map(SettingsMapper.TIMELINE_PARSE), Observable.just(response).filter(ModelCheck.INSTANCE).map(ModelMapper.OUTSTANDING), Observable.just(response).filter(ResponseFilterCheck.INSTANCE).map(ResponseFilterMapper.TIMELINE_MAPPER), Observable.just(response).filter(BillsPresenceCheck.hasDetails).map(ResponseMapper5.BILLS_TIMELINE_MAPPER), Observable.just(response).filter(BillsCheck.billsPresent).map(new ActionFunction(response, 1)), Observable.just(response).filter(BillsCallbacks.TIMELINE_PREDICATE).map(new TimelineStatusMapper(response)));
                // `concatDelayError` subscribes to the sources in list order, so items keep that
                // order, and any error is held back until all sources finish; `toList` then
                // collects everything into one list.
                Single listSingle = Observable.concatDelayError(items).compose(new ObserveOnRetryTransformer(0L)).toList();
                BillsZipMapper zipMapper = new BillsZipMapper(billsRepository, response);
                Objects.requireNonNull(listSingle);
                // The collected list and the original response go to `BillsZipMapper`, whose
                // resulting `Single` becomes the result of this step.
                return new SingleFlatMap<>(listSingle, zipMapper);
            case 3:
                List list = (List) this.target;
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list, "$it");
                Intrinsics.checkNotNullParameter(list2, "history");
                // The target list is changed in place and returned. With three items held and two
                // in history, the same object comes back with five.
                list.addAll(list2);
                return list;
            default:
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                Token loginToken = (Token) obj;
                Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
                Intrinsics.checkNotNullParameter(loginToken, "it");
                JWT decodedJWT = loginToken.getToken();
                String token = decodedJWT.toString();
                Intrinsics.checkNotNullExpressionValue(token, "jwtToken.toString()");
                String externalId = decodedJWT.getClaim("external_id").asString();
                // A token without an `external_id` string claim throws here, before any session
                // value is written.
                Intrinsics.checkNotNull(externalId);
                SessionStore sessionStore = loginViewModel.loginPrefs;
                sessionStore.setAccessToken("");
                sessionStore.setLocale(token);
                sessionStore.setNotificationsEnabled(loginToken.isFirstLogin());
                // The remote-config flag chooses the request: when it is enabled, a user list is
                // fetched with an empty options map; otherwise one profile is fetched by the
                // token's external id.
                return loginViewModel.remoteConfig.loginV4Enabled() ? loginViewModel.userService.getUsers(java.util.Collections.emptyMap()) : loginViewModel.userService.getUserProfile(externalId, java.util.Collections.emptyMap());
        }
    }
}
