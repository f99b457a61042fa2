/*
 * Routes one view click to an action on one of twelve screen or view objects, picked by the
 * clickType fixed at construction. onClick casts target to the class that clickType's case
 * expects, checks it, performs one action and returns. The actions include calling an item
 * callback, tracking an event and opening a page, checking location, sharing an image, showing a
 * help article behind a progress overlay, logging and sharing a poll, starting work on a view
 * model, and setting button state in a feedback dialog. The listener holds no state beyond its two
 * final fields, so one instance can serve repeated clicks.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.animation.ImageUtils;
import app.analytics.event.QuanoVexInstrumentation;
import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.support4.NotificationHelper;
import app.support4.SupportManager;
import app.ui.billing.InfiniteItemBinder;

import util.ImageLoader;


import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment;
import com.alsabex.selfcare.discover.movies.MoviesNearbyFragment;
import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionType;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dashboard.paynow.OutstandingBillCardViewGraphApiV2;
import com.alsabex.selfcare.v2.consent.ConsentWebviewFragment;
import com.alsabex.selfcare.v2.ecosystem.pg.view.viewholders.AbsPollViewHolder;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import map.FragmentNavigator;

import subscription3.BoostDialog;

import app.actions2.DialogActionRunnable;

import dialogs.DialogBuilder;

import telsadex.TelsaDexDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick: 0 through 11 have their own cases, and every other
     * value, negatives included, takes the default branch.
     */
    public final int clickType;
    /**
     * The object the chosen branch acts on; its runtime class must match the cast in that
     * clickType's case, otherwise the click ends in a ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Dialog alertDialog;
        String str;

        // Flag used only by case 2: 1 means the network or GPS provider is on.
        int isGPSEnabled = 0;
        // Every case ends in a return or a throw, so no branch falls through into the next one.
        switch (this.clickType) {
            case 0:
                PageAdapter pageAdapter = (PageAdapter) this.target;
                Preconditions.checkNotNullParameter(pageAdapter, "this$0");
                // The clicked view's tag is the value handed to the adapter's item callback, so
                // views bound with this listener must carry a non-null tag.
                Function1<Object, Unit> actionCallback = pageAdapter.getOnItemAction();
                Object tag = view.getTag();
                Preconditions.checkNotNullMessage(tag, "it.tag");
                actionCallback.invoke(tag);
                return;
            case 1:
                MoviesDiscoverFragment moviesDiscoverFragment = (MoviesDiscoverFragment) this.target;
                Preconditions.checkNotNullParameter(moviesDiscoverFragment, "this$0");
                // The dot is hidden first, then the event is tracked, then a page opens; when the
                // dot field is null the branch throws and neither tracking nor navigation happens.
                View view2 = moviesDiscoverFragment.cinemaPrefDot;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                    moviesDiscoverFragment.trackEvent("6a4ab19d-7f7e-4212-aa0d-3a419e899db0", null);
                    FragmentNavigator fragmentNavigator = moviesDiscoverFragment.activityListener;
                    // With no navigator attached, the dot is still hidden and the event still
                    // tracked, but no page opens.
                    if (fragmentNavigator != null) {
                        fragmentNavigator.createPageFragment(10039, false);
                        return;
                    }
                    return;
                }
                Preconditions.throwUninitialized("viewCinemaPrefVisitedDot");
                throw null;
            case 2:
                MoviesNearbyFragment moviesNearbyFragment = (MoviesNearbyFragment) this.target;
                Preconditions.checkNotNullParameter(moviesNearbyFragment, "this$0");
                moviesNearbyFragment.trackMoviesClick("95a7559c-96a1-409e-b614-b86492a66b75", null);
                Context context = moviesNearbyFragment.getContext();
                if (context != null) {
                    // checkSelfPermission returns 0 when access is granted; any other result asks
                    // for fine and coarse location with request code 1001, and the answer arrives
                    // in the fragment's permission callback, not here.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        moviesNearbyFragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
                        return;
                    }
                    try {
                        LocationManager locationManager = (LocationManager) context.getSystemService("location");
                        // Either the network or the GPS provider being on counts as location on.
                        if (locationManager != null && (locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps"))) {
                            isGPSEnabled = 1;
                        }
                    } catch (Exception ignored) {
                    }
                    if (isGPSEnabled == 0) {
                        moviesNearbyFragment.showLocationOffDialog();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                TelleLinFragment telleLinFragment = (TelleLinFragment) this.target;
                Preconditions.checkNotNullParameter(telleLinFragment, "this$0");
                // Tracking comes before the context check, so the click is recorded even when the
                // fragment has no context.
                ClickStreamTracker.INSTANCE.trackResource(R.string.dream_plan_share_to_ig, ViewIdentifierType.telleLin, UserAction.click, null, null, null, null);
                Context context2 = telleLinFragment.getContext();
                if (context2 != null) {
                    try {
                        // A null bitmap or a null Uri ends the branch without any message; only a
                        // successful conversion reaches the share call.
                        Bitmap bitmap = ImageLoader.loadBitmap(context2, "dream_plan.png");
                        if (bitmap != null) {
                            Uri uriFromBitmap2 = ImageUtils.getUriFromBitmap2(context2, bitmap, "bd_ig_share_code.png");
                            if (uriFromBitmap2 != null) {
                                ImageLoader.shareToInstagram(context2, uriFromBitmap2);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        ImageLoader.showToast(context2, R.string.instagram_not_installed_general);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                InfiniteItemBinder infiniteItemBinder = (InfiniteItemBinder) this.target;
                Preconditions.checkNotNullParameter(infiniteItemBinder, "this$0");
                infiniteItemBinder.dismiss();
                return;
            case 5:
                // The target is cast to the concrete card class but used only through the context
                // it has as a BaseCardView.
                BaseCardView baseCardView = (OutstandingBillCardViewGraphApiV2) this.target;
                Preconditions.checkNotNullParameter(baseCardView, "this$0");
                // Progress overlay stays up until the help article opens or fails
                DialogBuilder dialogBuilder = new DialogBuilder(baseCardView.context, 0);
                dialogBuilder.setView(R.layout.progressbar_overlay);
                alertDialog = dialogBuilder.create();
                // A ColorDrawable with value 0 is fully transparent, so only the overlay layout
                // shows, without the default dialog background.
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                alertDialog.show();
                // The support manager is read from a static field; when it is unset the branch
                // throws after the overlay is already showing.
                SupportManager supportManager = NotificationHelper.supportManager;
                if (supportManager == null) {
                    Preconditions.throwUninitialized("zendeskSupport");
                    throw null;
                }
                Context mContext = baseCardView.context;
                Preconditions.checkNotNullMessage(mContext, "mContext");
                // Two runnables built the same way, each holding the overlay dialog, are passed as
                // the two callbacks, so either outcome acts on that dialog.
                supportManager.openArticle(mContext, 360032917391L, new DialogActionRunnable(alertDialog, 1), new DialogActionRunnable(alertDialog, 1));
                return;
            case 6:
                ConsentWebviewFragment consentWebviewFragment = (ConsentWebviewFragment) this.target;
                Preconditions.checkNotNullParameter(consentWebviewFragment, "this$0");
                consentWebviewFragment.loadNextUrl();
                return;
            case 7:
                BoostDialog boostDialog = (BoostDialog) this.target;
                Preconditions.checkNotNullParameter(boostDialog, "this$0");
                boostDialog.dismiss();
                return;
            case 8:
                AbsPollViewHolder absPollViewHolder = (AbsPollViewHolder) this.target;
                Preconditions.checkNotNullParameter(absPollViewHolder, "this$0");
                // LinkedHashMap keeps the entries in the order the poll lists its choices, which
                // is the order the tracked map carries them.
                Map<String, String> choicePercentages = new LinkedHashMap<>();
                List<Poll.Choice> choices = absPollViewHolder.getPoll().getChoices();
                if (choices != null) {
                    for (Poll.Choice choice : choices) {
                        String key = "choice-" + choice.getId() + "-percentage";
                        Poll.Choice.Result result = choice.getResultValue();
                        // A choice with no result or no vote percentage gets an empty string, so
                        // every choice still has a key; a choice with id 7 and a percentage of
                        // "40" adds "choice-7-percentage" mapped to "40".
                        if (result == null || (str = result.getVotePct()) == null) {
                            str = "";
                        }
                        choicePercentages.put(key, str);
                    }
                }
                QuanoVexInstrumentation quanoVexInstrumentation = absPollViewHolder.getInstrumentation();
                String id = absPollViewHolder.getPoll().getId();
                String question = absPollViewHolder.getPoll().getQuestion();
                if (question == null) {
                    question = "";
                }
                // The poll state's key is sent as the category name in the tracked share.
                String categoryName = absPollViewHolder.getPoll().getState().getKey();
                quanoVexInstrumentation.trackPollShare(id, question, categoryName, choicePercentages);
                // Tracking runs before this check, so the share is logged even when the drawing
                // cache is null and no share action is sent.
                Bitmap drawingCache = absPollViewHolder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    // The widget host receives a SHARE_POLL action whose map holds the poll under
                    // "poll" and the row snapshot under "bitmap".
                    absPollViewHolder.getWidgetHost().onAction(new action.model.Action(ActionType.SHARE_POLL, kotlin.collections.MapsKt.mapOf(new Pair<>("poll", absPollViewHolder.getPoll()), new Pair<>("bitmap", drawingCache))));
                    return;
                }
                return;
            case 9:
                SectionsFragment sectionsFragment = (SectionsFragment) this.target;
                Preconditions.checkNotNullParameter(sectionsFragment, "this$0");
                sectionsFragment.getViewModel().loadTickets();
                return;
            case 10:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                ralreTorFragment.getViewModel().startOrStop();
                return;
            case 11:
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) this.target;
                Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                speedTestFragment.startSpeedTest();
                return;
            default:
                TelsaDexDialog feedbackDialog = (TelsaDexDialog) this.target;
                Preconditions.checkNotNullParameter(feedbackDialog, "this$0");
                // The good button is selected, the bad one cleared and send enabled, in that
                // order; if a later view field is null, the earlier changes stay applied when the
                // branch throws.
                TextView textView = feedbackDialog.goodBtnView;
                if (textView != null) {
                    textView.setSelected(true);
                    View view3 = feedbackDialog.badBtnView;
                    if (view3 != null) {
                        view3.setSelected(false);
                        View view4 = feedbackDialog.sendBtnView;
                        if (view4 != null) {
                            view4.setEnabled(true);
                            return;
                        } else {
                            Preconditions.throwUninitialized("sendBtnView");
                            throw null;
                        }
                    }
                    Preconditions.throwUninitialized("badBtnView");
                    throw null;
                }
                Preconditions.throwUninitialized("goodBtnView");
                throw null;
        }
    }
}
