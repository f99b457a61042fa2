/*
 * Applies the seat section picked from a category's section dialog: it closes the dialog, stores
 * the seat level at the chosen index on the view, shows that level's alias on the section button
 * and tells the category section listener.
 */
package app.seats;

import android.content.DialogInterface;
import android.widget.TextView;

import app.booking.EventSeatMap;
import app.core.Preconditions;

import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventCategorySectionView;

public final class ListSelectionCallback implements DialogInterface.OnClickListener {
    public final EventCategorySectionView view;

    public final EventSeatMap.SeatSection category;

    public ListSelectionCallback(EventCategorySectionView eventCategorySectionView, EventSeatMap.SeatSection seatSection) {
        this.view = eventCategorySectionView;
        this.category = seatSection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EventCategorySectionView eventCategorySectionView = this.view;
        EventSeatMap.SeatSection seatSection = this.category;
        Preconditions.checkNotNullParameter(eventCategorySectionView, "this$0");
        Preconditions.checkNotNullParameter(seatSection, "$category");
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // `which` must be a valid index into this category's seat level list, or get() throws
        // IndexOutOfBoundsException.
        EventSeatMap.SeatSection.SeatLevel seatLevel = seatSection.getSeatLevelList().get(which);
        // The selection is stored before the button check below, so it is kept even if that check
        // throws.
        eventCategorySectionView.setSelectedSection(seatLevel);
        TextView textView = (TextView) eventCategorySectionView.selectSectionBtn;
        if (textView == null) {
            Preconditions.throwUninitialized("selectSectionBtn");
            throw null;
        }
        Preconditions.checkNotNull(seatLevel);
        textView.setText(seatLevel.getSeatSectionAlias());
        EventCategorySectionView.CategorySectionListener listener = eventCategorySectionView.getCategorySectionListener();
        // With no listener registered, only the view state and the button text change.
        if (listener != null) {
            listener.onSectionSelected(seatLevel);
        }
    }
}
