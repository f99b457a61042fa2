/*
 * Runs one of two deferred callbacks, chosen by kind, with owner and payload cast to the types
 * that kind expects. Kind 0 handles a dashboard response for a DashboardFragment. For a fresh
 * response it hides the offline banner and shows or dismisses an overlay error dialog. It then may
 * refresh location-based content and publish a survey id, marks the data loaded, and either
 * rebinds the existing card container or builds one and posts follow-up runnables on the
 * fragment's main handler. Any other kind stores a poll id in the legacy activity's preferences.
 */
package dashboard.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapters.DashboardRefreshRunnable;
import app.common.CommonHelpers;
import app.core.Preconditions;
import app.survey.SurveyEvents;
import app.ui.click2.DashboardErrorData;
import app.ui.click2.DashboardErrorDialog;

import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.MetaData;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.Survey;
import com.alsabex.selfcare.ui.dashboard.DashboardCardContainerGraphApi;
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

import util.ImageLoader;

import campaign.CampaignInfo;


import logging.Logger2;

import app.home2.ItemAdapter;
import java.util.Iterator;
import java.util.List;

public final class DashboardDataRunnable implements Runnable {
  // 0: dashboard data received; any other value: bonus tab poll click
  public final int kind;
  /**
   * Cast to DashboardFragment for kind 0 and to LegacyDashboardActivity otherwise; a mismatch
   * fails with ClassCastException in run.
   */
  public final Object owner;
  /**
   * A DashboardResponse for kind 0, and the poll id String for any other kind.
   */
  public final Object payload;

  /**
   * Takes kind last; callers must pair it with an owner and a payload of the types run casts them
   * to.
   */
  public DashboardDataRunnable(Object owner, Object payload, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        DashboardFragment dashboardFragment = (DashboardFragment) this.owner;
        DashboardResponse dashboardResponse = (DashboardResponse) this.payload;
        boolean debugFlag = DashboardFragment.debugEnabled;
        Preconditions.checkNotNullParameter(dashboardFragment, "this$0");
        // A detached fragment has no activity, so the whole response is dropped without touching
        // the UI or dataLoaded.
        Activity activity = dashboardFragment.getActivity();
        if (activity != null) {
          Logger2.withTag("DashboardFragment").log("onDashboardDataReceived() method called");
          // Cached responses skip the error-dialog handling and the negative-error-code exit and
          // go straight to the later steps.
          if (!dashboardResponse.isCached()) {
            dashboardFragment.hideOfflineBanner(dashboardFragment.getHomeViewHolder().refreshLayout, true);
            dashboardFragment.dismissErrorDialog();
            ErrorData errorData = dashboardResponse.getErrorData();
            int code = dashboardResponse.getCode();
            DashboardErrorData mapErrorToCard =
                new CommonHelpers().mapError(errorData);
            DialogFragment currentDialog = dashboardFragment.errorDialog;
            boolean dialogShowing;
            if (currentDialog == null) {
              dialogShowing = false;
            } else {
              Dialog dialog = currentDialog.getDialog();
              // Counts as showing only when the fragment exists, has created its Dialog and that
              // Dialog is on screen.
              dialogShowing = (dialog == null || !dialog.isShowing()) ? false : true;
            }
            FragmentManager fragmentManager = dashboardFragment.getFragmentManager();
            // Stays true only while every fragment in the manager is a CampaignInfo or a
            // DashboardFragment. For example, [DashboardFragment, CampaignInfo] keeps it true and
            // adding any other fragment makes it false. An empty list keeps it true, and a null
            // manager sets it false.
            boolean onlyDashboardFragments = true;
            if (fragmentManager != null) {
              List<Fragment> fragments = fragmentManager.getFragments();
              Preconditions.checkNotNullMessage(fragments, "fm.fragments");
              Iterator<Fragment> iterator = fragments.iterator();
              while (true) {
                if (!iterator.hasNext()) {
                  break;
                }
                Fragment next = iterator.next();
                if (!(next instanceof CampaignInfo)) {
                  if (!(next instanceof DashboardFragment)) {
                    onlyDashboardFragments = false;
                    break;
                  }
                }
              }
            } else {
              onlyDashboardFragments = false;
            }
            // Error dialogs are shown or dismissed only while no other screen fragment is present.
            if (onlyDashboardFragments) {
              if (mapErrorToCard.getCardAction().getType() == CardAction.Type.OVERLAY) {
                // An overlay is not stacked on a dialog that is already on screen.
                if (!dialogShowing) {
                  DashboardErrorDialog dashboardErrorDialog = new DashboardErrorDialog();
                  Bundle bundle = new Bundle();
                  bundle.putParcelable("dialog_data_key", mapErrorToCard);
                  bundle.putInt("code", code);
                  dashboardErrorDialog.setArguments(bundle);
                  // Stored on the fragment before the activity check, so the reference is kept
                  // even when the dialog is not shown.
                  dashboardFragment.errorDialog = dashboardErrorDialog;
                  // A finishing activity gets no fragment transaction, and the dialog object stays
                  // unshown.
                  if (dashboardFragment.getActivity() != null
                      && !dashboardFragment.requireActivity().isFinishing()) {
                    FragmentManager requireFragmentManager = dashboardFragment.requireFragmentManager();
                    FragmentTransaction transaction = requireFragmentManager.beginTransaction();
                    DashboardErrorDialog dialogToShow = dashboardFragment.errorDialog;
                    Preconditions.checkNotNull(dialogToShow);
                    // Added as a fragment under a fixed tag in one committed transaction.
                    transaction.add(dialogToShow, "DashboardErrorDialog");
                    transaction.commit();
                  }
                }
              } else if (dialogShowing) {
                // A non-overlay error card closes an overlay still showing from an earlier
                // response.
                DialogFragment dialogToDismiss = dashboardFragment.errorDialog;
                Preconditions.checkNotNull(dialogToDismiss);
                dialogToDismiss.dismiss();
              }
            }
            // A negative error code ends the whole run here: no survey, no UI binding, and
            // dataLoaded is left unchanged.
            if (dashboardResponse.getErrorCode() < 0) {
              return;
            }
          }
          // When the new response carries any code other than -44001, a dialog previously opened
          // with error code -44001 is closed; a response with that code keeps it open.
          if (!activity.isFinishing() && dashboardResponse.getCode() != -44001) {
            DashboardErrorDialog shownDialog = dashboardFragment.errorDialog;
            Integer errorCode;
            if (shownDialog != null
                && (errorCode = shownDialog.getErrorCode()) != null
                && errorCode.intValue() == -44001) {
              shownDialog.dismiss();
            }
          }
          // Read before dataLoaded is set further down, so it is true only for the first response
          // that gets past the checks above.
          boolean firstLoad = !dashboardFragment.dataLoaded;
          // Both location permissions must be granted, the activity not finishing and the fragment
          // still added before refreshFenroVik runs.
          if (ImageLoader.hasPermissions(
                  activity,
                  "android.permission.ACCESS_COARSE_LOCATION",
                  "android.permission.ACCESS_FINE_LOCATION")
              && !activity.isFinishing()
              && dashboardFragment.isAdded()) {
            dashboardFragment.refreshFenroVik(activity);
          }
          // A null or -1 minimum turns the survey gate off. Otherwise, with a minimum of 3, a
          // session count of 3 passes and a count of 2 does not.
          Integer value = dashboardFragment.getRemoteConfig().getSurveyConfig().getMinSessions();
          boolean isEnabled = dashboardFragment.getRemoteConfig().isSurveyEnabled();
          boolean sessionThresholdReached = false;
          if (value != null) {
            int sessionCount = dashboardFragment.getSessionManager().getSessionCount();
            if (value.intValue() != -1 && sessionCount >= value.intValue()) {
              sessionThresholdReached = true;
            }
          }
          if (isEnabled && sessionThresholdReached) {
            MetaData metaData = dashboardResponse.getMetaData();
            Survey survey;
            String id = (metaData == null || (survey = metaData.getSurvey()) == null)
                    ? null
                    : survey.getId();
            // Publishing needs a survey id, the onboarding-completed preference set to true, and a
            // non-cached response.
            boolean shouldPublishSurvey = (id == null || !dashboardFragment.getUiHelper()
                    .getPreferences().getBoolean("show_v2_onboarding_completed", false)
                    || dashboardResponse.isCached()) ? false : true;
            if (shouldPublishSurvey) {
              Preconditions.checkNotNull(metaData);
              Survey metaSurvey = metaData.getSurvey();
              Preconditions.checkNotNull(metaSurvey);
              String surveyId = metaSurvey.getId();
              if (surveyId != null) {
                SurveyEvents surveyEvents = SurveyEvents.INSTANCE;
                surveyEvents.publish(surveyId);
              }
            }
          }
          // Set even when the activity is destroyed and no UI is updated below.
          dashboardFragment.dataLoaded = true;
          if (!activity.isDestroyed()) {
            Logger2.withTag("DashboardFragment")
                .log("onDashboardDataReceived() method, starting to update UI components");
            DashboardCardContainerGraphApi dashboardCardContainerGraphApi =
                dashboardFragment.getCardContainer();
            // An existing container is only rebound to the new response; the setup below runs only
            // when there is no container yet.
            if (dashboardCardContainerGraphApi != null) {
              dashboardCardContainerGraphApi.bindModel(dashboardResponse);
            } else {
              // Posted with zero delay, so DashboardDeferredUpdate runs on a later pass of the
              // main handler, after this run has finished building the container.
              dashboardFragment.mainHandler.postDelayed(
                  new DashboardDeferredUpdate(activity, dashboardFragment, firstLoad), 0L);
              // The new container receives the response in its constructor, so bindModel is not
              // called on this path.
              DashboardCardContainerGraphApi newCardContainer =
                  new DashboardCardContainerGraphApi(
                      activity,
                      dashboardFragment,
                      dashboardFragment.getNetworkMonitor(),
                      dashboardFragment.getDeepLinkHandler(),
                      dashboardFragment.getResourceManager(),
                      dashboardResponse,
                      dashboardFragment,
                      dashboardFragment.getUiController(),
                      dashboardFragment.getContactListener(),
                      dashboardFragment.paymentListener2,
                      dashboardFragment.getPendingAction(),
                      dashboardFragment.billHistoryListener,
                      dashboardFragment.getPaymentListener(),
                      dashboardFragment,
                      dashboardFragment.getLifecycleObserver(),
                      dashboardFragment.referralListener,
                      images.ImageLoader.with(dashboardFragment),
                      dashboardFragment.serviceLazy.getValue(),
                      dashboardFragment.getDashboardRefresher(),
                      dashboardFragment.getViewModel());
              dashboardFragment.setCardContainer(newCardContainer);
              // The container is attached to the list view before that view's adapter is set to an
              // ItemAdapter.
              newCardContainer.attachToListView(
                  dashboardFragment.getHomeViewHolder().listView);
              dashboardFragment.getHomeViewHolder().listView.setAdapter(
                  new ItemAdapter(activity));
              // shareRunnable fires 2 s later. A DashboardRefreshRunnable of kind 1 fires after
              // 200 ms, but only when a show parameter is present.
              dashboardFragment.mainHandler.postDelayed(
                  dashboardFragment.shareRunnable, 2000L);
              if (dashboardFragment.getShowParam() != null) {
                dashboardFragment.mainHandler.postDelayed(
                    new DashboardRefreshRunnable(dashboardFragment, 1), 200L);
              }
            }
            // The toolbar is rebound on both the reuse path and the build path.
            dashboardFragment.toolbarHolder.bind();
            // debugEnabled is a static one-shot switch. It is cleared before posting, so
            // showDialogRunnable is scheduled once until something sets the flag again.
            if (DashboardFragment.debugEnabled) {
              DashboardFragment.debugEnabled = false;
              dashboardFragment.mainHandler.postDelayed(
                  dashboardFragment.showDialogRunnable, 1000L);
            }
          }
        }
        return;
      // Reached for every kind other than 0.
      default:
        LegacyDashboardActivity legacyDashboardActivity =
            (LegacyDashboardActivity) this.owner;
        String pollId = (String) this.payload;
        int initialCode = LegacyDashboardActivity.INITIAL_CODE;
        Preconditions.checkNotNullParameter(legacyDashboardActivity, "this$0");
        Preconditions.checkNotNullParameter(pollId, "$pollId");
        Object[] logArgs = new Object[0];
        Logger2.defaultLogger.log("Bonus tab clicked!", logArgs);
        // Only the latest clicked poll id is kept; it overwrites the previous value under
        // last_poll_id.
        legacyDashboardActivity.getPrefs().putString("last_poll_id", pollId, false);
        return;
    }
  }
}
