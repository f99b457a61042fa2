/*
 * Routes a click to one of five handlers chosen by the integer action code, so one listener type
 * serves explore widgets, notification rows, a social share sheet, a boost dialog and passport
 * items. The constructor stores an owning object, an argument and the code. onClick casts owner
 * and argument to the types that branch expects, so a mismatched pair fails with a
 * ClassCastException only when the view is clicked. Codes 0 to 3 each select their own branch, and
 * every other value falls to the passport branch.
 */
package app.explore;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alsabex.api.model.settings.PlanSettingAddon;
import com.alsabex.commonui.views.LoadingTextView;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.data.model.notification.NotificationModel;
import com.alsabex.selfcare.ui.referrals.SocialItem;
import com.alsabex.selfcare.v2.sphere.service.model.Passport;

import app.core.Preconditions;

import app.callbacks7.AddOnActionConsumer;
import app.callbacks7.DashboardViewModel;
import app.callbacks7.PlanUpdateBundleConsumer;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import notification.NotificationAdapter;

import app.passport.PassportComponentAdapter;

import referral3.SocialShareSheet;

import io.reactivex.Single;

import app.contact.model.ContactViewable;

import subscription3.BoostDialog;

import app.widget2.WidgetModel;

public final class ActionClickListener implements View.OnClickListener {
  public final int action;
  public final Object owner;
  public final Object argument;

  /**
   * Argument order is owner, argument, action. The owner is the object whose listener or state the
   * branch uses, and the argument is the per-item value passed along.
   */
  public ActionClickListener(Object owner, Object argument, int action) {
    this.action = action;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public final void onClick(View view) {
    switch(action) {
    case 0: {
      ExploreAdapter adapter = (ExploreAdapter) owner;
      WidgetModel.WidgetComponentModel component = (WidgetModel.WidgetComponentModel) argument;
      Preconditions.checkNotNullParameter(adapter, "this$0");
      adapter.listener.onItemClick(component);
      return;
    }
    case 1: {
      NotificationAdapter.NotificationViewHolder holder = (NotificationAdapter.NotificationViewHolder) owner;
      NotificationAdapter adapter = (NotificationAdapter) argument;
      Preconditions.checkNotNullParameter(holder, "this$0");
      Preconditions.checkNotNullParameter(adapter, "this$1");
      int adapterPosition = holder.getAdapterPosition();
      // Ignore clicks on a holder that is no longer bound to a position
      if (adapterPosition != -1) {
        // The bound model may be null. In that case the click is dropped instead of reporting a
        // position that has no item.
        NotificationModel model = holder.item;
        if (model != null) {
          adapter.getOnItemClick().invoke(model, adapterPosition);
        }
      }
      return;
    }
    case 2: {
      SocialShareSheet sheet = (SocialShareSheet) owner;
      SocialItem socialItem = (SocialItem) argument;
      Preconditions.checkNotNullParameter(sheet, "this$0");
      Preconditions.checkNotNullParameter(socialItem, "$si");
      // The channel is forwarded only when one has been picked. The selection is cleared either
      // way, so it does not carry over into the next click.
      ContactViewable channel = sheet.getSelectedItem();
      if (channel != null) {
        sheet.getListener().onItemSelected(socialItem, channel);
      }
      sheet.setSelectedItem(null);
      View contentView = sheet.sheetView;
      if (contentView != null) {
        // Dismissal is posted to the view's message queue, so it runs after this click handler
        // returns. With no sheet view, the sheet stays open.
        contentView.post(sheet::dismiss);
      }
      return;
    }
    case 3: {
      BoostDialog dialog = (BoostDialog) owner;
      LoadingTextView textView = (LoadingTextView) argument;
      Preconditions.checkNotNullParameter(dialog, "this$0");
      Preconditions.checkNotNullParameter(textView, "$this_apply");
      PlanSettingAddon.PopupButton button = dialog.addon.getPopupButton();
      if (button != null) {
        ClevertapUtils.INSTANCE.trackImpression(button);
      }
      DashboardViewModel dashboard = dialog.viewModel;
      Objects.requireNonNull(dialog.addon);
      String addonId = dialog.addon.getRecipientSin();
      // Null addon fields become empty strings before the settings update request is built. The
      // same is done for the setting name and setting value.
      String addonIdOrEmpty = addonId == null ? "" : addonId;
      String packageId = dialog.addon.getSettingName();
      String packageIdOrEmpty = packageId == null ? "" : packageId;
      String requestType = dialog.addon.getSettingValue();
      String requestTypeOrEmpty = requestType != null ? requestType : "";
      PlanSettingAddon.UpdateStatus status = dialog.addon.getUpdateStatus();
      Bundle extras = dialog.bundle;
      Objects.requireNonNull(dashboard);
      CompositeDisposable disposables = dashboard.getDisposables();
      Single single = dashboard.getSettingsRepository().updateSettings(addonIdOrEmpty, packageIdOrEmpty, requestTypeOrEmpty);
      PlanUpdateBundleConsumer onSuccess = new PlanUpdateBundleConsumer(status, dashboard, extras);
      AddOnActionConsumer onError = new AddOnActionConsumer(dashboard, status, 0);
      Objects.requireNonNull(single);
      // The observer receives the success and error consumers. Adding it to the view model's
      // CompositeDisposable ties the request's lifetime to those disposables.
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      single.subscribe(observer);
      disposables.add(observer);
      // While the request runs, the dialog can't be cancelled and the tapped text view shows its
      // loading state.
      dialog.setCancelable(false);
      Context context = textView.getContext();
      Preconditions.checkNotNullMessage(context, "context");
      textView.setLoading(context, true);
      return;
    }
    default: {
      PassportComponentAdapter adapter = (PassportComponentAdapter) owner;
      Passport.Item item = (Passport.Item) argument;
      Preconditions.checkNotNullParameter(adapter, "this$0");
      Preconditions.checkNotNullParameter(item, "$item");
      // Only the value wrapped in the item's data is passed on, not the item itself.
      adapter.onItemClick.invoke(item.getData().getValue());
      return;
    }
    }
  }
}
