/*
 * Dispatches a view click to one of eight handlers chosen by the branch given at construction,
 * casting the untyped target and payload to the pair that branch expects. The handlers apply a
 * feed item's query filter, select a show, forward a help section, expand an upcoming-bill
 * breakdown, run a full-screen banner action, toggle a bundle add-on, report an NPS popup and, by
 * default, update a debug setting. A target and payload that do not match the branch throw
 * ClassCastException on the click.
 */
package app.discover2;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.IActionTypeController;
import app.animation.ViewAnimations;
import app.binding.LayoutUpComingBillAmountBinding;
import app.boost2.BundleAdapter;
import app.callbacks4.BillsAdapter;
import app.callbacks4.BreakdownAnimatorListener;
import app.discover.DiscoverFeedItem;
import app.discover.seats.ShowListAdapter;
import app.roaming.SettingDebugItem;
import app.ui.carousel.NetflixSeeAllHeaderHolder;
import app.ui.observers.OnItemSelectListener;

import cinema.Movie;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsEndDialog;

import dashboard.callbacks.FullImageDialog;

import help.faq.Section;

import nps.NpsCard;

import settings2.SettingsRowAdapter;

import quanetra.QuaneTraAdapter;

import java.util.HashMap;

/**
  MultiActionClickListener runs the click handler selected by its branch
 */
public final class MultiActionClickListener implements View.OnClickListener {
  public final Object target;
  public final Object payload;
  /**
   * Values 0 to 6 select a case; any other value falls to the debug-settings default.
   */
  public final int branch;

  public MultiActionClickListener(Object target, Object payload, int branch) {
    this.target = target;
    this.payload = payload;
    this.branch = branch;
  }

  @Override
  public final void onClick(View view) {
    switch (this.branch) {
      case 0:
        RecyclerView.ViewHolder holder0 = (RecyclerView.ViewHolder) target;
        DiscoverLandingAdapter adapter0 = (DiscoverLandingAdapter) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder0, "$holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter0, "this$0");
        // An unbound holder reports NO_POSITION, and the click is then ignored.
        final int adapterPos = ((NetflixSeeAllHeaderHolder) holder0).getAdapterPosition();
        if (adapterPos == RecyclerView.NO_POSITION) {
          break;
        }
        // The item is looked up by the position just checked, so the feed list must still hold
        // that index.
        DiscoverFeedItem item = adapter0.getItems().get(adapterPos);
        // The callback always receives a new map; an item with no filter yields an empty one
        // rather than null.
        HashMap<String, String> queryResult = new HashMap<>();
        if (item.getQueryFilter() != null) {
          queryResult.putAll(item.getQueryFilter());
        }
        adapter0.getCallback().onFilterApplied(queryResult);
        break;
      case 1:
        ShowListAdapter.ViewHolder viewHolder0 = (ShowListAdapter.ViewHolder) target;
        ShowListAdapter adapter1 = (ShowListAdapter) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter1, "this$1");
        // Zero or more excludes NO_POSITION, which is -1.
        if (viewHolder0.getAdapterPosition()
                >= 0) {
          OnItemSelectListener onItemSelectListener =
                  adapter1.getListener();
          int columns = adapter1.getColumns();
          int adapterPosition = viewHolder0
                  .getAdapterPosition();
          Movie.DailyCinemasData.Cinema.Show show = viewHolder0.show;
          // An unset show throws UninitializedPropertyAccessException, so the throw that follows
          // never runs.
          if (show == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("show");
            throw null;
          }
          onItemSelectListener
                  .onItemSelected(columns, adapterPosition, show);
        }
        break;
      case 2:
        QuaneTraAdapter this$0 = (QuaneTraAdapter) target;
        Section $section = (Section) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($section, "$section");
        // Invokes the adapter's item-click function with the section captured at bind time.
        this$0.getOnItemClick().invoke($section);
        break;
      case 3:
        LayoutUpComingBillAmountBinding binding5 = (LayoutUpComingBillAmountBinding) target;
        BillsAdapter adapter2 = (BillsAdapter) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding5, "$binding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter2, "this$0");
        // Both views are found by id under the binding root and cast without a type check.
        RecyclerView upcomingList0 =
                (RecyclerView) binding5.getRoot().findViewById(R.id.upcoming_charges_list);
        TextView showBreakdown =
                (TextView) binding5.getRoot().findViewById(R.id.upcoming_show_breakdown);
        // The animator listener gets the list, the breakdown label and the adapter to act on once
        // the expand animation runs.
        ViewAnimations.animateExpand(upcomingList0)
                .addListener(new BreakdownAnimatorListener(upcomingList0, showBreakdown, adapter2));
        break;
      case 4:
        FullImageDialog callbacks = (FullImageDialog) target;
        Dialog _dialog = (Dialog) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbacks, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_dialog, "$_dialog");
        IActionTypeController actionHandler =
                callbacks.listener;
        // With no listener, no action runs, but the dialog is still dismissed below.
        if (actionHandler != null) {
          Action.FullScreenBanner fullScreenBanner =
                  callbacks.fullScreenBanner;
          // A missing banner passes a null action.
          actionHandler
                  .onAction(fullScreenBanner != null ? fullScreenBanner.getClickableAction() : null, null);
        }

        _dialog.dismiss();
        break;
      case 5:
        BundleAdapter adapter3 = (BundleAdapter) target;
        DiscountAddon product = (DiscountAddon) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter3, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$bundleProduct");
        // Toggles the selection: with A selected, clicking A clears it to null, and clicking B
        // selects B.
        adapter3.setSelectedAddon(kotlin.jvm.internal.Intrinsics.areEqual(
                adapter3.getSelectedAddon(), product) ? null : product);
        // The callback receives the new selection, which may be null.
        adapter3.getOnItemClick().invoke(adapter3.getSelectedAddon());
        // A full refresh redraws the previously selected row as well as the clicked one.
        adapter3.notifyDataSetChanged();
        break;
      case 6:
        NpsEndDialog dialog = (NpsEndDialog) target;
        NpsCard card = (NpsCard) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Only the dialog is null-checked; a null card throws NullPointerException here.
        dialog.getViewModel().onPopUpShown(card.getType());
        break;
      default:
        SettingsRowAdapter adapter4 = (SettingsRowAdapter) target;
        SettingDebugItem settings = (SettingDebugItem) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter4, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "$debugSettings");
        // The setting is updated only once the debug state holds a value.
        if (adapter4.getViewModel().debugState
                .getValue() != null) {
          // Passes the item's count to the view model.
          adapter4.getViewModel().updateDebugSetting(settings.getCount());
        }
        break;
    }
  }


}
