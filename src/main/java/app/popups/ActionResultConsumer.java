/*
 * One RxJava consumer serves three unrelated callbacks, and kind chooses between them. Kind 0
 * handles a successful unlimited-data rollover deactivation response. Kind 1 handles an image
 * download error and still opens an activity. Any other value records a poll vote. p0, p1 and the
 * accepted value must have the types their branch casts to, or a ClassCastException follows.
 */
package app.popups;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.id.R;

import deactivate.DeactivateRollOverResponse;
import discover2.DiscoverPollsViewModel;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import logging.Logger2;
import poll.grid.PollChoiceAdapter;
import app.instrumentation.ClickStreamTracker;
import app.util.AppUtils;

public final class ActionResultConsumer implements Consumer {
  public final Object p0;
  public final Object p1;
  /**
   * Chooses the branch in accept and so decides how p0, p1 and the argument are cast.
   */
  public final int kind;

  public ActionResultConsumer(Object id, Object activity, int kind) {
    this.kind = kind;
    p0 = id;
    p1 = activity;
  }

  @Override
  public final void accept(Object arg) {
    switch (kind) {
      case 0: {
        // In case 0, p0 is the rollover view model, p1 the product id and arg the deactivation
        // response.
        final UnlimitedDataRollOverViewModel vm = (UnlimitedDataRollOverViewModel) p0;
        final String skuId = (String) p1;
        final DeactivateRollOverResponse response = (DeactivateRollOverResponse) arg;
        // postValue lets this consumer run off the main thread, and observers receive the value
        // later on the main thread.
        vm.selectedCountLiveData.postValue(8);
        // Records an activation-success click-stream event whose map holds the product id under
        // the key activation-product-id.
        ClickStreamTracker.INSTANCE.trackResource(R.string.xp_add_on_activate_event_success, ViewIdentifierType.unlimitedDataRollover, UserAction.eventSuccess, null, null, AppUtils.toSingletonMap(new Pair<>("activation-product-id", skuId)), null);

        // Each popup field walks its own null-checked chain, so a missing result, popup or button
        // leaves only that field null instead of throwing.
        final DeactivateRollOverResponse.Result titleResult = response.getResult();
        DeactivateRollOverResponse.Result.Popup titlePopup;
        final String title;
        if (titleResult != null && (titlePopup = titleResult.getPopup()) != null) {
          title = titlePopup.getTitle();
        } else {
          title = null;
        }

        final DeactivateRollOverResponse.Result messageResult = response.getResult();
        DeactivateRollOverResponse.Result.Popup messagePopup;
        final String message;
        if (messageResult != null && (messagePopup = messageResult.getPopup()) != null) {
          message = messagePopup.getMessage();
        } else {
          message = null;
        }

        final DeactivateRollOverResponse.Result buttonResult = response.getResult();
        DeactivateRollOverResponse.Result.Popup buttonPopup;
        DeactivateRollOverResponse.Result.Popup.Button button;
        final String buttonTitle;
        if (buttonResult != null && (buttonPopup = buttonResult.getPopup()) != null
            && (button = buttonPopup.getButton()) != null) {
          buttonTitle = button.getTitle();
        } else {
          buttonTitle = null;
        }

        // The link needs the longest chain, from result to popup, button, action, data and deep
        // link, and a null at any step leaves link null.
        String link = null;
        final DeactivateRollOverResponse.Result linkResult = response.getResult();
        if (linkResult != null) {
          final DeactivateRollOverResponse.Result.Popup linkPopup = linkResult.getPopup();
          if (linkPopup != null) {
            final DeactivateRollOverResponse.Result.Popup.Button linkButton = linkPopup.getButton();
            if (linkButton != null) {
              final Action action = linkButton.getAction();
              if (action != null) {
                final Action.Data data = action.getData();
                if (data != null) {
                  final Action.DeepLink deepLink = data.getDeepLink();
                  if (deepLink != null) {
                    link = deepLink.getLink();
                  }
                }
              }
            }
          }
        }

        // A popup is posted even when all four fields are null, for example when the response has
        // no result.
        vm.popupLiveData.postValue(new PopupModel(title, message, buttonTitle, link));
        return;
      }
      case 1: {
        // In case 1, the error is only logged and the prepared intent is started anyway, so the
        // activity opens despite the failed download.
        final Activity activity = (Activity) p0;
        final Intent intent = (Intent) p1;
        final Throwable e = (Throwable) arg;
        Logger2.delegate.log("error downloading image: e=" + e.getMessage(), new Object[0]);
        activity.startActivity(intent);
        return;
      }
      default: {
        // In the default case, p0 is the polls view model, p1 the vote and arg the poll returned
        // after voting.
        final DiscoverPollsViewModel self = (DiscoverPollsViewModel) p0;
        final PollChoiceAdapter.Vote vote = (PollChoiceAdapter.Vote) p1;
        final Poll completedPoll = (Poll) arg;
        ((MutableLiveData<Pair<PollChoiceAdapter.Vote, Poll>>) self.voteResult).setValue(new Pair<>(vote, completedPoll));
        return;
      }
    }
  }
}
