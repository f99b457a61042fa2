/*
 * Routes a view click to one of six handlers chosen by mode: an article purchase, insurance device
 * selection, boost tracking, challenge icon taps, a roaming plan change and an account option
 * action. Each handler casts the three Object fields to its own types, so a caller must pair the
 * mode with matching arguments or onClick throws ClassCastException.
 */
package app.article;

import android.view.View;
import android.widget.TextView;

import com.alsabex.api.model.newsfeed.ArticleActionType;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption;

import accountoptions.BasicOption;
import app.boost.BoostListItem;
import app.functions.TriFunction;
import app.insurance.ui.DeviceAdapter;
import insurance3.InsuranceCoverageReport;
import app.loyalty.badges.IconListAdapter;
import app.newsfeed.EventPurchase;
import app.newsfeed.NewsFeedModel;
import app.roaming.RoamingPopUp;
import settings2.SettingsAdapter;
import app.shop2.ShopTracker;
import app.tile2.IconGridTile;
import quest.tracking.QuestTrackingEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchingClickListener implements View.OnClickListener {
  // Selects which of the click handlers below this instance runs.
  public final int mode;
  /**
   * The types of these three fields differ per mode; the casts at the start of each case show
   * them.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  public DispatchingClickListener(Object first, Object second, Object third, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      case 0: {
        NewsFeedModel model = (NewsFeedModel) first;
        NCLEventArticleFragment fragment = (NCLEventArticleFragment) second;
        EventPurchase primaryCta = (EventPurchase) third;
        // PurchaseArticleRunnable runs only if the purchase action completes; an error goes to
        // LogErrorConsumer.LOG_CRASH instead, and the subscription is kept in the fragment's
        // disposables.
        fragment.disposables.add(fragment.getActionCompletable(fragment.articleId, ArticleActionType.purchase).subscribe(new PurchaseArticleRunnable(fragment, model.ticketInfo, primaryCta.purchaseUrl), LogErrorConsumer.LOG_CRASH));
        // When the article has no id, click tracking is skipped, but the purchase action above is
        // still requested.
        if (fragment.articleId != null) {
          fragment.getInstrumentation().trackClick(fragment.articleId, model.articleTitle);
        }
        break;
      }
      case 1: {
        final Function2<InsuranceCoverageReport, Integer, Unit> callback = (Function2<InsuranceCoverageReport, Integer, Unit>) first;
        final InsuranceCoverageReport insuranceCoverage = (InsuranceCoverageReport) second;
        final DeviceAdapter.DeviceStatusHolder deviceHolder = (DeviceAdapter.DeviceStatusHolder) third;
        // The position is read at click time, so it reflects moves since binding; RecyclerView
        // reports -1 (NO_POSITION) when the holder is no longer tied to an adapter item.
        callback.invoke(insuranceCoverage, deviceHolder.getAdapterPosition());
        break;
      }
      case 2: {
        final TextView textView = (TextView) first;
        final ShopTracker tracker = (ShopTracker) second;
        final Runnable runnable = (Runnable) third;
        // The clicked item comes from the text view's tag, which must hold a BoostListItem; the
        // boost is tracked before the runnable runs.
        final BoostListItem item = (BoostListItem) textView.getTag();
        tracker.getAddons().trackBoost(item.id, ViewIdentifierType.boost.name());
        runnable.run();
        break;
      }
      case 3: {
        final IconListAdapter adapter = (IconListAdapter) first;
        final IconGridTile.IconGridItem icon = (IconGridTile.IconGridItem) second;
        final IconListAdapter.IconViewHolder holder = (IconListAdapter.IconViewHolder) third;
        QuestTrackingEvents instrumentation = adapter.getInstrumentation();
        String title = icon.getTitle();
        // A missing title is tracked as an empty string rather than null.
        if (title == null) {
          title = "";
        }
        instrumentation.trackChallengeIcon(title);
        adapter.getViewDetailListener().invoke(icon, holder.getLayoutPosition());
        break;
      }
      case 4: {
        final SettingsViewModel viewModel = (SettingsViewModel) first;
        final RoamingPopUp data = (RoamingPopUp) second;
        final SettingsAdapter adapter = (SettingsAdapter) third;
        viewModel.onPlanChanged(data.getRoamingPopupItem(), adapter.getKey());
        break;
      }
      default: {
        // Every mode other than 0 to 4 lands here; the option must be a BasicOption for its action
        // to be read, and the middle argument is always null.
        final TriFunction callback = (TriFunction) first;
        final AccountOption accountOption = (AccountOption) second;
        final BasicOption.BasicViewHolder holder = (BasicOption.BasicViewHolder) third;
        callback.invoke(((BasicOption) accountOption).getAction(), null, holder.getAdapterPosition());
        break;
      }
    }
  }
}
