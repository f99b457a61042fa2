/*
 * Handles clicks using three generic slots whose meaning depends on the integer kind. Kind 0 reads
 * them as a show timing, its adapter and its view holder, and selects that timing. Any other kind
 * forwards a button card's action and a bundle to an action controller, and does nothing when the
 * controller is null.
 */
package app.callbacks5;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.IActionTypeController;
import app.booking.EventShowTimings;
import app.core.Preconditions;
import app.tile.ButtonCard;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventShowTimingsAdapter;

public final class TimingClickListener implements View.OnClickListener {
    public final int kind;

    public final Object first;
    public final Object second;

    public final Object third;

    public TimingClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            IActionTypeController actionHandler2 = (IActionTypeController) this.first;
            ButtonCard buttonCard = (ButtonCard) this.second;
            Bundle bundle = (Bundle) this.third;
            if (actionHandler2 != null) {
                actionHandler2.onAction(buttonCard.getAction(), bundle);
                return;
            }
            return;
        }
        EventShowTimings.ShowTiming showTiming = (EventShowTimings.ShowTiming) this.first;
        EventShowTimingsAdapter eventShowTimingsAdapter = (EventShowTimingsAdapter) this.second;
        RecyclerView.ViewHolder showTimingViewHolder = (EventShowTimingsAdapter.ShowTimingViewHolder) this.third;
        Preconditions.checkNotNullParameter(showTiming, "$showTiming");
        Preconditions.checkNotNullParameter(eventShowTimingsAdapter, "this$0");
        Preconditions.checkNotNullParameter(showTimingViewHolder, "this$1");
        // Only timings whose status string equals the AVAILABLE constant's name can be selected;
        // others ignore the click. The holder's current adapter position becomes the selected
        // position before the listener is told, and then every row is rebound against that new
        // position.
        if (Preconditions.equalsNullable(showTiming.getAvailabilityStatus(), EventShowTimingsAdapter.AvailabilityStatus.AVAILABLE.name())) {
            eventShowTimingsAdapter.setSelectedPosition(showTimingViewHolder.getAdapterPosition());
            eventShowTimingsAdapter.getListener().onTimingClicked(showTiming);
            eventShowTimingsAdapter.notifyDataSetChanged();
        }
    }
}
