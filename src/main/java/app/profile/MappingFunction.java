/*
 * Bundles several unrelated RxJava mapping bodies into one Function class: the type chosen at
 * construction picks the body, and target is cast to whatever that body needs. The bodies are an
 * error fallback for the profile menu, a file-to-content-URI mapping, an order prehook call, the
 * assembly of the roaming settings item stream, an error-to-idle mapping for a shop delegate, and
 * adapter list updates with DiffUtil. The adapter path hands its diff to ResultFunction, whose
 * default body maps it back to the new list.
 */
package app.profile;

import android.app.Activity;

import androidx.recyclerview.widget.DiffUtil;

import list.adapter.BaseItemAdapter;
import adapter.DiffDispatcher;
import list.adapter.ListDiffCallback;
import app.article.ArticleConsumer;
import app.bills2.BillsCheck;
import app.bills2.BillsFieldCheck;
import app.bills2.BillsGoldenCheck;
import app.bills2.BillsPresenceCheck;
import app.bills2.ResponseMapper;
import app.core.Preconditions;
import app.settings.FeatureFlags;
import androidx.core.content.FileProvider;
import io.reactivex.functions.Function;
import java.io.File;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import logging.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.mapping2.ActionFunction;
import app.mapping2.FlagMapper;
import app.mapping2.ResponseMapper5;
import app.mapping2.SettingsMapper;
import app.nps.mapping.ActionDispatcher;
import io.reactivex.Observable;
import app.viewmodel2.SphereOrderViewModel;
import predicates.ActionPredicate;
import predicates.ResponsePredicate;
import profilemenu.ProfileItem;
import app.roaming.SettingBoostItem;
import app.roaming.SettingMarketingItem;
import settings.RoamingResponse;
import io.reactivex.schedulers.Schedulers;
import app.settings3.SettingsRepository;
import app.shop.entertainer.ShopRepositoryDelegateV2;
import app.model2.SphereCheckOut;
import app.measurement.AppUtils;
import app.viewmodel.UiStateViewModel;

public final class MappingFunction implements Function {
    // Selects which of the bundled mapping bodies this instance runs.
    public final int type;
    /**
     * Cast anew in each case, so a target whose class does not fit the chosen type fails with
     * ClassCastException when apply runs, not at construction.
     */
    public final Object target;


    /**
     * The target comes first and the type second.
     */
    public MappingFunction(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int type = this.type;
        // Stays null unless the default case finds existing adapter items; that null selects the
        // no-diff path.
        DiffUtil.DiffResult diffResult = null;
        switch (type) {
            case 0:
                ProfileViewModel profileViewModel = (ProfileViewModel) this.target;
                Throwable th2 = (Throwable) obj;
                Preconditions.checkNotNullParameter(profileViewModel, "this$0");
                Preconditions.checkNotNullParameter(th2, "it");
                // The error is logged and replaced by a Loaded menu, so the stream emits a
                // fallback list instead of failing.
                Logger2.INSTANCE.d(th2);
                List arrayListOf = AppUtils.arrayListOf(new ProfileItem[]{profileViewModel.profileRepository.getSettingsOption(), profileViewModel.profileRepository.getLogoutOption()});
                // The app tutorial item goes between settings and logout, at index 1, only while
                // the onboarding flag is on; otherwise the list holds just two items.
                if (profileViewModel.networkState.onboardingV2Enabled()) {
                    arrayListOf.add(1, profileViewModel.profileRepository.getAppTutorialOption());
                }
                return new ProfileViewModel.ProfileState.Loaded(arrayListOf);
            case 1:
                Activity activity = (Activity) this.target;
                File file = (File) obj;
                Preconditions.checkNotNullParameter(file, "it");
                // The authority is the app package name plus a fixed suffix; a package a.b gives
                // a.b.ui.profile.GenericFileProvider. FileProvider needs it to match a provider
                // declared in the manifest.
                return FileProvider.getUriForFile(activity, activity.getPackageName() + ".ui.profile.GenericFileProvider", file);
            case 2:
                SphereOrderViewModel sphereOrderViewModel = (SphereOrderViewModel) this.target;
                SphereCheckOut sphereCheckOut = (SphereCheckOut) obj;
                Preconditions.checkNotNullParameter(sphereOrderViewModel, "this$0");
                Preconditions.checkNotNullParameter(sphereCheckOut, "it");
                // The checkout value is only null-checked; the call uses the view model's own
                // order id.
                return sphereOrderViewModel.sphereService.checkOrderPrehook(sphereOrderViewModel.getOrderId(), null);
            case 3:
                SettingsRepository settingsRepository = (SettingsRepository) this.target;
                RoamingResponse roamingResponse = (RoamingResponse) obj;
                Preconditions.checkNotNullParameter(settingsRepository, "this$0");
                Preconditions.checkNotNullParameter(roamingResponse, "it");
                // Each source below wraps the same response in a single-item Observable behind a
                // predicate, so it emits one mapped item or nothing; mergeWith joins them into one
                // stream.
                Observable roamingItems = Observable.just(roamingResponse).filter(BillsCheck.goldenPresent).map(new ActionFunction(settingsRepository, 4));
                Preconditions.checkNotNullExpressionValue(roamingItems, "just(settingsItemRoaming\u2026          )\n            }");
                Observable fallbackItems = Observable.just(roamingResponse).filter(BillsGoldenCheck.hasPlanDetails).map(FlagMapper.FALLBACK_ROAMING);
                Preconditions.checkNotNullExpressionValue(fallbackItems, "just(settingsItemRoaming\u2026          )\n            }");
                Observable withFallback = roamingItems.mergeWith(fallbackItems);
                Observable alertItems = Observable.just(roamingResponse).filter(ResponsePredicate.INSTANCE).map(SettingsMapper.ROAMING_ALERT);
                Preconditions.checkNotNullExpressionValue(alertItems, "just(response).filter {\n\u2026T\n            )\n        }");
                Observable withAlert = withFallback.mergeWith(alertItems);
                Observable capItems = Observable.just(roamingResponse).filter(BillsPresenceCheck.hasPlan).map(ResponseMapper5.ROAMING_CAP_MAPPER);
                Preconditions.checkNotNullExpressionValue(capItems, "just(response).filter {\n\u2026P\n            )\n        }");
                Observable withCap = withAlert.mergeWith(capItems);
                Observable errorItems = Observable.just(roamingResponse).filter(BillsFieldCheck.hasPlanOrder).map(ResponseMapper.errorMapper);
                Preconditions.checkNotNullExpressionValue(errorItems, "just(response).filter {\n\u2026W\n            )\n        }");
                Observable withError = withCap.mergeWith(errorItems);
                Observable modelItems = Observable.just(roamingResponse).filter(ActionPredicate.INSTANCE).map(new ActionDispatcher(settingsRepository, 1));
                Preconditions.checkNotNullExpressionValue(modelItems, "just(response).filter {\n\u2026)\n            )\n        }");
                Observable mergeWith = withError.mergeWith(modelItems);
                Observable boostItems;
                // The auto-boost item is added only while the feature flag is on and the in-app
                // config is not restricted; otherwise an empty source adds nothing.
                if (FeatureFlags.FeatureFlagsFactory.INSTANCE.createFlags().isAutoBoostItemEnabled() && !settingsRepository.getInAppConfig().isRestricted()) {
                    boostItems = Observable.just(new SettingBoostItem(settingsRepository.userPreferences.autoboostLimit.isChecked()));
                    Preconditions.checkNotNullExpressionValue(boostItems, "{\n            Observable\u2026ner.isChecked))\n        }");
                } else {
                    boostItems = Observable.empty();
                    Preconditions.checkNotNullExpressionValue(boostItems, "{\n            Observable.empty()\n        }");
                }
                // The marketing item is always emitted, and the repository's event streams are
                // merged in as well. Merge completes only after every source completes, and items
                // from asynchronous sources may interleave.
                return mergeWith.mergeWith(boostItems).mergeWith(Observable.just(new SettingMarketingItem(3023))).mergeWith(settingsRepository.mapRoamingResponse(roamingResponse))
                        .mergeWith(settingsRepository.securityEvent()).mergeWith(settingsRepository.statusEvent()).mergeWith(Observable.just(settingsRepository.createErrorEvent())).mergeWith(settingsRepository.resetEvent())
                        .mergeWith(settingsRepository.clearSessionEvent());
            case 4:
                // The error is published as ErrorState on the shared mutable state, and the stream
                // goes on with Idle.
                UiStateViewModel uiStateViewModel = (ShopRepositoryDelegateV2) this.target;
                Throwable th3 = (Throwable) obj;
                Preconditions.checkNotNullParameter(uiStateViewModel, "this$0");
                Preconditions.checkNotNullParameter(th3, "it");
                uiStateViewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(th3));
                return ShopRepositoryDelegateV2.Result2.Idle.INSTANCE;
            default:
                // Adapter update: when the adapter already has items, the diff against them is
                // computed on the thread that calls apply, with move detection on.
                BaseItemAdapter baseItemAdapter = (BaseItemAdapter) this.target;
                List list = (List) obj;
                Preconditions.checkNotNullParameter(baseItemAdapter, "this$0");
                Preconditions.checkNotNullParameter(list, "newList");
                boolean isEmpty = baseItemAdapter.getItems().isEmpty();
                // Both paths apply the list to the adapter on the main thread and then move back
                // to the io scheduler. The diff path then maps its DiffResult through
                // ResultFunction type 3, which hits the default case, so either path emits the new
                // list downstream.
                if (!isEmpty) {
                    List currentItems = baseItemAdapter.getItems();
                    diffResult = DiffUtil.calculateDiff(new ListDiffCallback(currentItems, list), true);
                } else if (!isEmpty) {
                    throw new NoWhenBranchMatchedException();
                }
                // Without previous items there is nothing to diff, so the list is delivered as is.
                return diffResult == null
                        ? Observable.just(list).observeOn(AndroidSchedulers.mainThread()).doOnNext(new ArticleConsumer(baseItemAdapter, list, 2))
                        .observeOn(Schedulers.io())
                        : Observable.just(diffResult).observeOn(AndroidSchedulers.mainThread()).doOnNext(new DiffDispatcher(baseItemAdapter, diffResult, list))
                        .observeOn(Schedulers.io()).map(new ResultFunction(list, 3));
        }
    }
}
