/*
 * Handles one of two clicks chosen by mode. Mode 0 adds an article event to the calendar and then
 * records a reminder action. Any other mode tracks an entertainer offer button and forwards its
 * action to the fragment's listener. Fields are cast per mode, so owner must be an
 * NCLEventArticleFragment or a BaseEntertainerFragment to match.
 */
package app.article;

import android.view.View;
import android.widget.Button;

import com.alsabex.api.model.newsfeed.ArticleActionType;
import com.alsabex.instrumentation.clevertap.Item;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.v2.shop.view.BaseEntertainerFragment;

import app.animation.AppUtils;
import app.http.request.ApiParsers;
import app.purchase.EntertainerResponse;
import model.DateTimeRangeModel;

import io.reactivex.internal.operators.completable.CompletableDoFinally;

import java.util.Date;

public final class ReminderOrOfferClickListener implements View.OnClickListener {
  public final int mode;
  public final Object owner;
  public final Object button;
  public final Object payload;
  public final Object data;

  public ReminderOrOfferClickListener(BaseFragment owner, Object button, Object payload, Object data, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.button = button;
    this.payload = payload;
    this.data = data;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      case 0: {
        final NCLEventArticleFragment fragment = (NCLEventArticleFragment) owner;
        final String eventName = (String) button;
        final StringBuilder eventAddress = (StringBuilder) payload;
        final DateTimeRangeModel eventStartTime = (DateTimeRangeModel) data;
        final String address = eventAddress.toString();
        // Without a start-time model, null is passed to parseDate instead of a start string.
        final Date date = ApiParsers.parseDate(eventStartTime != null ? eventStartTime.getStart() : null);
        AppUtils.addCalendarEvent(fragment.getContext(), eventName, address, date);
        // ActionRunnable runs after the reminder action finishes whether it succeeds or fails,
        // because CompletableDoFinally also fires on error and disposal.
        fragment.disposables.add(new CompletableDoFinally(fragment.getActionCompletable(fragment.articleId, ArticleActionType.reminder), new ActionRunnable(fragment, 0)).subscribe());
        break;
      }
      default: {
        final BaseEntertainerFragment entertainerFragment = (BaseEntertainerFragment) owner;
        final Button button = (Button) this.button;
        final Item entertainerInfo = (Item) payload;
        final EntertainerResponse.ActionButton action = (EntertainerResponse.ActionButton) data;
        // requireContext throws IllegalStateException if the fragment is detached; the tracked
        // values are the fragment code, the offers label, the button's current text and the
        // offer's localized name.
        entertainerFragment.getTracker().trackButtonClick(entertainerFragment.getCode(),
            Item.ShopOffers.getLocalizedName(entertainerFragment.requireContext()),
            button.getText().toString(),
            entertainerInfo.getLocalizedName(entertainerFragment.requireContext()));
        // The action is forwarded only when a listener is set; otherwise the click is tracked but
        // does nothing more.
        if (entertainerFragment.getListener() != null) entertainerFragment.getListener().onAction(action.getAction(), null);
        break;
      }
    }
  }
}
