/*
 * Dispatches a view click to one of six handlers chosen by the branch given at construction. The
 * untyped target and payload are cast to the pair that branch expects, so a mismatched pair throws
 * ClassCastException on the first click, not when the listener is built. The handlers cover a
 * discover item deeplink, toggling a cinema row open or shut, setting a dialog's unsubscribed
 * state, an upcoming-bill disclaimer action, a product popup's learn-more action and a tile
 * delegate action. Each branch runs the Kotlin null checks on its two values before using them.
 */
package app.discover2;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.IActionTypeController;
import app.analytics6.AnalyticsTracker;
import app.bills2.BillsUpComingBillItem;
import app.callbacks4.BillsAdapter;
import app.cinemas.CinemaListAdapter;
import app.events.DiscoverEventItem;
import app.observers2.TelleLinViewModel;
import app.quilt.adapters.ManageTileDelegate;
import tracking.EventTracker;
import app.ui.observers.OnPromptResult;

import cinema.Movie;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.discover.common.NetflixChildViewHolder;
import com.alsabex.selfcare.tellelin.TelleLinCustomDialogFragment;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.v2.dialogs.ProductPopupBottomSheetDialog;

import java.util.Objects;

/**
  ActionClickListener runs the click handler selected by its branch
 */
public final class ActionClickListener implements View.OnClickListener {
  /**
   * The object whose callback or state the chosen branch acts on, such as an adapter, dialog or
   * delegate.
   */
  public final Object target;
  public final Object payload;
  /**
   * Values 0 to 4 select a case; any other value, including a negative one, falls to the
   * tile-delegate default.
   */
  public final int branch;

  /**
   * Stores the values unchecked; null or mistyped values fail only when a click arrives.
   */
  public ActionClickListener(Object target, Object payload, int branch) {
    this.target = target;
    this.payload = payload;
    this.branch = branch;
  }

  @Override
  public final void onClick(View view) {
    switch (this.branch) {
      case 0:
        NetflixChildViewHolder holder0 = (NetflixChildViewHolder) target;
        DiscoverAdapter adapter0 = (DiscoverAdapter) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder0, "$holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter0, "this$0");
        // A holder that is not bound reports NO_POSITION, and the click is then ignored.
        int adapterPos = holder0.getBindingAdapterPosition();
        if (adapterPos != RecyclerView.NO_POSITION) {
          final DiscoverEventItem eventItem = adapter0.getItems().get(adapterPos);
          // Sends the adapter's selected position together with the clicked item's position.
          adapter0.getCallback().onDeeplinkClick(eventItem.getDeeplink(), eventItem.getTitle(), adapter0.getSelectedPosition(), adapterPos);
        }
        break;
      case 1:
        CinemaListAdapter.CinemaViewHolder holder1 = (CinemaListAdapter.CinemaViewHolder) target;
        CinemaListAdapter adapter1 = (CinemaListAdapter) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder1, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter1, "this$1");
        // Only rows past index 3 that are still collapsed are tracked, so opening row 4 logs an
        // event while row 3, or a row being closed, does not.
        if (holder1.getAdapterPosition() > 3
                && !adapter1.getExpanded()[holder1.getAdapterPosition()]) {
          AnalyticsTracker tracker = AnalyticsTracker.instance;
          String cinemaName = adapter1
                  .getCinemasInfo().get(holder1.getAdapterPosition()).getName();
          // The tracker instance must be set, or this throws before the event is sent.
          Objects.requireNonNull(tracker);
          EventTracker.track("viewMovieDetails", "Movie",
                  "preferredCinemaClicked", cinemaName, 0);
        }
        // The expand toggle and redraw happen only for a bound row.
        if (holder1.getAdapterPosition() != RecyclerView.NO_POSITION) {
          // Flips this row's flag; the expanded array is indexed by adapter position, so it must
          // be at least as long as the cinema list.
          adapter1.getExpanded()[holder1.getAdapterPosition()] =
                  !adapter1.getExpanded()[holder1.getAdapterPosition()];
          RecyclerView.Adapter parentAdapter = holder1.getShowsList().getAdapter();
          // The prompt listener is told only when the shows list has an adapter; it gets the new
          // flag, the cinema id, the position and the show count.
          if (parentAdapter != null) {
            Movie.DailyCinemasData.Cinema cinema =
                    adapter1.getCinemasInfo().get(holder1.getAdapterPosition());
            OnPromptResult onPromptResult =
                    adapter1.getPromptListener();
            if (onPromptResult != null) {
              onPromptResult.onResult(adapter1.getExpanded()[holder1
                      .getAdapterPosition()], cinema.getId(), holder1
                      .getAdapterPosition(), parentAdapter.getItemCount());
            }
          }
          // Redraws the row even when no listener was told, so the view always matches the flipped
          // flag.
          adapter1.notifyItemChanged(holder1.getAdapterPosition());
        }

        break;
      case 2:
        TelleLinCustomDialogFragment this$0 = (TelleLinCustomDialogFragment) target;
        Dialog $_dialog = (Dialog) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($_dialog, "$_dialog");
        // The state is set before the dialog is dismissed, so observers of the view model see it.
        this$0.getViewModel().getUnsubscribedState().setValue(Boolean.TRUE);
        $_dialog.dismiss();
        break;
      case 3:
        BillsAdapter billsAdapter = (BillsAdapter) target;
        BillsUpComingBillItem data = (BillsUpComingBillItem) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billsAdapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$data");
        // Without a callback, the click does nothing.
        IActionTypeController callback = billsAdapter.getCallback();
        if (callback != null) {
          BillsTimelineResponse.UpcomingBill.Disclaimer disclaimer
                  = data.getUpComingBill().getDisclaimer();
          // A bill with no disclaimer passes a null action to onAction.
          callback.onAction(disclaimer != null ? disclaimer.getAction()
                  : null, null);
        }
        break;
      case 4:
        ProductPopupBottomSheetDialog dialog = (ProductPopupBottomSheetDialog) target;
        Action.Button learnMore = (Action.Button) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(learnMore, "$learnMore");
        // The button's action goes to the platform config handler, with null as the second
        // argument.
        dialog.getPlatformConfig().onAction(learnMore
                .getAction(), null);
        break;
      default:
        ManageTileDelegate delegate = (ManageTileDelegate) target;
        Action action = (Action) payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delegate, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "$action");
        // Hands the captured action to the delegate's callback unchanged.
        delegate.getCallback().sendAction(action);
        break;
    }
  }
}
