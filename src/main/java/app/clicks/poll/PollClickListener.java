/*
 * One click listener serves several unrelated screens: the constructor stores an owner, a payload
 * and an integer kind, and onClick switches on kind and casts owner and payload to the types that
 * branch expects. Kind 0 passes a movie search result and its poster transition to the adapter's
 * callback. Kind 1 opens a fragment for the selected show timing through the hosting activity, and
 * kind 2 runs the poll result share flow with its analytics. Kind 3 forwards a help card's action,
 * kind 4 opens a discount addon popup after an order click, and any other kind forwards a passport
 * component's value. The owner and payload must match the kind, or the casts throw
 * ClassCastException.
 */
package app.clicks.poll;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.activity.DispatchRunnable;
import app.addon.DiscountAddonView;
import app.analytics.AnalyticsTracker;
import app.animation.DialogHelper;
import app.booking.EventShowTimings;
import app.instrumentation.ClickStreamTracker;
import app.passport.PassportComponentAdapter;
import app.quilt.adapters.AddressGridDelegate;
import app.share.ShareIntentHelper;
import util.ImageLoader;
import app.tile.HelpCard;
import app.tile.HelpIcon;
import tracking.EventTracker;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import cinema.MovieTransition;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventTimingsFragment;
import com.alsabex.selfcare.ui.bonus.quanovex.QuanoVexResultShareSheetManager;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderFragment;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.Passport;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.Pair;

import map.FragmentNavigator;

import quilt2.QuiltDataSource;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances never change after construction; the concrete types that owner and payload must have
 * are fixed only by kind.
 */
public final class PollClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 4 have their own branches, and every other value,
     * negatives included, reaches the passport branch.
     */
    public final int kind;

    /**
     * The object whose state the branch reads or calls into, such as the adapter, fragment or
     * share sheet manager; it is cast according to kind.
     */
    public final Object owner;

    /**
     * The item bound to the clicked view; for kind 4 it must be an OrderSuccess view state,
     * because that branch casts it to one.
     */
    public final Object payload;

    public PollClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Position counter for the poll choices in the share branch; it starts at 0, so the first
        // choice is logged as choice-0.
        int i = 0;
        // Boxed zero passed as the last argument of each EventTracker.track call in the share
        // branch.
        Integer zero = 0;
        // Stays null unless the help card has a help icon with an action, so kind 3 can send a
        // null action to its listener.
        Action action = null;
        // Stays null when the activity is not a FragmentNavigator, and then kind 1 skips
        // navigation.
        FragmentNavigator fragmentNavigator = null;
        switch (this.kind) {
            case 0:

                MovieSearchAdapter adapter = (MovieSearchAdapter) this.owner;
                MovieSearchAdapter.MovieViewHolder holder = (MovieSearchAdapter.MovieViewHolder) this.payload;
                // checkNotNullParameter throws a NullPointerException that names the given label,
                // so a listener built with a null owner or payload fails at click time here,
                // before any callback runs.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // With no result callback set, the click is dropped without reading the position.
                Function4 eventCardCallback = adapter.getOnResultClick();
                if (eventCardCallback != null) {
                    // The holder's adapter position is read once and used for both the lookup and
                    // the callback; a click without a valid position in the results is ignored.
                    int position = holder.getAdapterPosition();
                    if (position < 0 || position >= adapter.getResults().size()) {
                        return;
                    }
                    Object result = adapter.getResults().get(position);
                    // A null entry in the results list fails here rather than reaching the
                    // callback.
                    Intrinsics.checkNotNullExpressionValue(result, "resultList[adapterPosition]");
                    // The poster's transition name keys both the transition object and the
                    // one-entry shared element map, so the receiver can match the map entry to the
                    // poster view.
                    MovieTransition movieTransition = new MovieTransition(holder.getPosterImage().getTransitionName(), null);
                    Pair<String, View> pair = new Pair<>(holder.getPosterImage().getTransitionName(), holder.getPosterImage());

                    // For a click on the third row, position is 2, and the callback receives
                    // results.get(2), the transition, a map from the poster's transition name to
                    // the poster view, and 2.
                    eventCardCallback.invoke(result, movieTransition, kotlin.collections.MapsKt.mapOf(pair), position);
                    return;
                }
                return;

            case 1:

                SelectEventTimingsFragment selectEventTimingsFragment = (SelectEventTimingsFragment) this.owner;
                EventShowTimings eventShowTimings = (EventShowTimings) this.payload;
                int defaultPosition = SelectEventTimingsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(selectEventTimingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(eventShowTimings, "$eventShowTimings");
                // Nothing happens until a timing has been selected in the fragment.
                EventShowTimings.ShowTiming showTiming = selectEventTimingsFragment.selectedTiming;
                if (showTiming != null) {
                    FragmentActivity activity = selectEventTimingsFragment.getActivity();
                    if (activity instanceof FragmentNavigator) {
                        fragmentNavigator = (FragmentNavigator) activity;
                    }
                    if (fragmentNavigator != null) {
                        // The bundle carries the timing's product id, the fragment's event id, the
                        // event image URL and the timing itself as a Parcelable; the fragment id
                        // and false flag go to createFragment as they stand.
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", showTiming.getProductId());
                        bundle.putString("circles_event_id", selectEventTimingsFragment.circlesEventId);
                        bundle.putString("event_url", eventShowTimings.getImageUrl());
                        bundle.putParcelable("show_timings", showTiming);
                        fragmentNavigator.createFragment(16005, false, bundle);
                    }
                }
                return;

            case 2:

                QuanoVexResultShareSheetManager quanoVexResultShareSheetManager = (QuanoVexResultShareSheetManager) this.owner;
                QuanoVexResultShareSheetManager.ShareSocialItem shareSocialItem = (QuanoVexResultShareSheetManager.ShareSocialItem) this.payload;
                Intrinsics.checkNotNullParameter(quanoVexResultShareSheetManager, "this$0");
                Intrinsics.checkNotNullParameter(shareSocialItem, "$socialItem");

                // If a callback is set, it hears about the chosen item before any tracking or
                // sharing.
                Function1<QuanoVexResultShareSheetManager.ShareSocialItem, Unit> actionCallback = quanoVexResultShareSheetManager.callback;
                if (actionCallback != null) {
                    actionCallback.invoke(shareSocialItem);
                }
                QuanoVexResultShareSheetManager.Payload payload = quanoVexResultShareSheetManager.payload;
                // payload is a late-initialised property: reading it before it is set throws
                // through throwUninitializedPropertyAccessException, and each later read repeats
                // this check.
                if (payload == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payload");
                    throw null;
                }
                String state = payload.poll.getState().getKey();
                String label = quanoVexResultShareSheetManager.getContext().getString(shareSocialItem.getLabelRes());
                QuanoVexResultShareSheetManager.Payload payload2 = quanoVexResultShareSheetManager.payload;
                if (payload2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payload");
                    throw null;
                }
                // The click is tracked with the poll state key, the item's label and the poll id
                // before the install check, so every click is logged whatever happens next.
                EventTracker.track("pollingGameShareClicked", state, label, payload2.poll.getId(), zero);
                // The labelled block lets the not-installed case skip the share and its
                // click-stream event while still reaching the post to the view below.
                share: {
                    // An empty package name skips the install check, and such an item goes
                    // straight to the share.
                    if (shareSocialItem.getPackageName().length() > 0) {
                        String packageName = shareSocialItem.getPackageName();
                        PackageManager packageManager = quanoVexResultShareSheetManager.getContext().getPackageManager();
                        Intrinsics.checkNotNullParameter(packageName, "packageName");
                        boolean isAppInstalled;
                        if (packageManager != null) {
                            try {
                                // getPackageInfo throws NameNotFoundException for a package that
                                // is not installed, and the catch turns that into false.
                                packageManager.getPackageInfo(packageName, 0);
                                isAppInstalled = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                isAppInstalled = false;
                            }
                        } else {
                            isAppInstalled = false;
                        }

                        // For a missing app, a failure event carrying the not-installed text is
                        // tracked and a dialog built from the two string resources is shown, then
                        // the block is left.
                        if (!isAppInstalled) {
                            QuanoVexResultShareSheetManager.Payload payload3 = quanoVexResultShareSheetManager.payload;
                            if (payload3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payload");
                                throw null;
                            }
                            EventTracker.track("pollingGameShareFailure", payload3.poll.getState().getKey(),
                                    quanoVexResultShareSheetManager.getContext().getString(shareSocialItem.getLabelRes()),
                                    quanoVexResultShareSheetManager.getContext().getString(R.string.referal_code_platform_not_installed), zero);
                            DialogHelper.buildDialogFromResIds(quanoVexResultShareSheetManager.getContext(), R.string.referal_code_platform_not_installed,
                                    R.string.referal_code_platform_not_installed_txt).show();
                            break share;
                        }
                    }

                    QuanoVexResultShareSheetManager.Payload payload4 = quanoVexResultShareSheetManager.payload;
                    if (payload4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("payload");
                        throw null;
                    }
                    String shareState = payload4.poll.getState().getKey();
                    String shareLabel = quanoVexResultShareSheetManager.getContext().getString(shareSocialItem.getLabelRes());
                    QuanoVexResultShareSheetManager.Payload payload5 = quanoVexResultShareSheetManager.payload;
                    if (payload5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("payload");
                        throw null;
                    }
                    // The success event is sent before the share activity starts, so it records
                    // the attempt, not what the user does in the target app.
                    EventTracker.track("pollingGameShareSuccessful", shareState, shareLabel, payload5.poll.getId(), zero);

                    // Instagram shares the image URI through ImageLoader; every other item uses a
                    // SEND intent or the generic image share.
                    switch (shareSocialItem) {

                        case INSTAGRAM:

                            Context context = quanoVexResultShareSheetManager.getContext();
                            QuanoVexResultShareSheetManager.Payload payload6 = quanoVexResultShareSheetManager.payload;
                            if (payload6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payload");
                                throw null;
                            }
                            ImageLoader.shareToInstagram(context, payload6.imageUri);
                            break;

                        default:

                            ShareIntentHelper shareIntentHelper = ShareIntentHelper.INSTANCE;
                            Context shareContext = quanoVexResultShareSheetManager.getContext();
                            String targetPackage = shareSocialItem.getPackageName();
                            QuanoVexResultShareSheetManager.Payload payload7 = quanoVexResultShareSheetManager.payload;
                            if (payload7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("payload");
                                throw null;
                            }
                            Uri uri = payload7.imageUri;
                            String text = payload7.shareText;
                            Intrinsics.checkNotNullParameter(text, "shareText");
                            // A null or empty package falls back to shareImage, which names no
                            // target app.
                            if (targetPackage == null || targetPackage.length() == 0) {
                                shareIntentHelper.shareImage(shareContext, text, uri);
                                break;
                            }
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            intent.setPackage(targetPackage);
                            intent.putExtra("android.intent.extra.TEXT", text);
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // Lets the receiving app
                            // read the image URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareContext.startActivity(Intent.createChooser(intent,
                                    shareContext.getString(R.string.referal_code_share_to)));
                            break;
                    }
                    // Click-stream properties: the poll id, the item's platform, and one entry for
                    // each choice that has a vote percentage, keyed by the choice's position in
                    // the list.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    QuanoVexResultShareSheetManager.Payload payload8 = quanoVexResultShareSheetManager.payload;
                    if (payload8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("payload");
                        throw null;
                    }
                    linkedHashMap.put("gameId", payload8.poll.getId());
                    linkedHashMap.put("platform", shareSocialItem.getPlatform());
                    QuanoVexResultShareSheetManager.Payload payload9 = quanoVexResultShareSheetManager.payload;
                    if (payload9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("payload");
                        throw null;
                    }
                    Iterable choices = payload9.poll.getChoices();
                    if (choices != null) {
                        for (Object choice : choices) {
                            // The counter check follows Kotlin's indexed iteration: if the int
                            // counter wraps past its maximum into negatives, an index overflow is
                            // raised.
                            int next = i + 1;
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Poll.Choice.Result choiceResult = ((Poll.Choice) choice).getResultValue();
                            if (choiceResult != null) {
                                String percentageVote = choiceResult.getVotePct();
                                if (percentageVote != null) {
                                    // With three choices whose results are 40, missing and 25, the
                                    // map gets choice-0-percentage=40 and choice-2-percentage=25;
                                    // index 1 is skipped but still counted.
                                    linkedHashMap.put("choice-" + i + "-percentage", percentageVote);
                                }
                            }
                            i = next;
                        }
                    }
                    ClickStreamTracker.INSTANCE.trackResource(
                            R.string.poll_share_to_sns_success,
                            ViewIdentifierType.pollingGame, UserAction.click, null,
                            CollectionsKt.listOf(R.string.bonus_page_uuid), linkedHashMap, null);
                }
                // Runs after both the shared and the not-installed outcomes; the DispatchRunnable
                // with code 1 is posted to the manager's view, so it runs after this click handler
                // returns.
                View shareView = quanoVexResultShareSheetManager.view;
                if (shareView != null) {
                    shareView.post(new DispatchRunnable(quanoVexResultShareSheetManager, 1));
                }
                return;

            case 3:

                AddressGridDelegate addressGridDelegate = (AddressGridDelegate) this.owner;
                HelpCard helpCard = (HelpCard) this.payload;
                Intrinsics.checkNotNullParameter(addressGridDelegate, "this$0");
                Intrinsics.checkNotNullParameter(helpCard, "$item");
                // The listener gets the help icon's action, or null when the card has no data or
                // no icon.
                QuiltDataSource quiltDataSource = addressGridDelegate.listener;
                HelpCard.Data data = helpCard.getData();
                if (data != null) {
                    HelpIcon helpIcon = data.getHelpIcon();
                    if (helpIcon != null) {
                        action = helpIcon.getAction();
                    }
                }
                quiltDataSource.sendAction(action);
                return;

            case 4:

                RalneNorOrderFragment ralneNorOrderFragment = (RalneNorOrderFragment) this.owner;
                RalneNorOrderViewModel.ViewState viewState = (RalneNorOrderViewModel.ViewState) this.payload;
                RalneNorOrderFragment.Companion companion = RalneNorOrderFragment.Companion;
                Intrinsics.checkNotNullParameter(ralneNorOrderFragment, "this$0");
                // The order-now button text is tracked first; if orderNow was never set, the
                // branch throws through throwUninitializedPropertyAccessException instead.
                AnalyticsTracker api = ralneNorOrderFragment.getApi();
                Button button = ralneNorOrderFragment.orderNow;
                if (button != null) {
                    api.trackDeliveryOrderNowClick(button.getText().toString());
                    // payload is cast to OrderSuccess here; a popup button with no action, or an
                    // action with no product popup, ends the click after the tracking call.
                    Action action2 = ((RalneNorOrderViewModel.ViewState.OrderSuccess) viewState).getCheckoutState().getPopupButton().getAction();
                    if (action2 != null) {
                        Action.Data data2 = action2.getData();
                        DiscountAddon discountAddon = data2 != null ? data2.getProductPopup() : null;
                        if (discountAddon != null) {
                            Context requireContext = ralneNorOrderFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                            // The shown addon view is stored in loadingDialog and replaces
                            // whatever reference that field held before.
                            DiscountAddonView discountAddonView = new DiscountAddonView(requireContext, discountAddon, ralneNorOrderFragment.getViewModel(), ralneNorOrderFragment.getApi());
                            discountAddonView.show();
                            ralneNorOrderFragment.loadingDialog = discountAddonView;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("orderNow");
                throw null;

            default:
                PassportComponentAdapter adapter2 = (PassportComponentAdapter) this.owner;
                Passport.Component component = (Passport.Component) this.payload;
                int defaultIndex = PassportComponentAdapter.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(component, "$item");
                // The adapter's item click callback receives the component's data value.
                adapter2.onItemClick.invoke(component.getData().getValue());
        }
    }
}
