/*
 * Applies the price category picked from the dialog built in ContentClickListener: it closes the
 * dialog, stores the section at the chosen index as the selected category, clears any previously
 * chosen seat section, updates both buttons and informs the category section listener.
 */
package app.seats;

import android.content.DialogInterface;
import android.widget.TextView;

import app.booking.EventSeatMap;
import app.core.Preconditions;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventCategorySectionView;

public final class SeatMapDialogListener implements DialogInterface.OnClickListener {
    public final EventCategorySectionView view;

    public final EventSeatMap eventSeatMap;

    public SeatMapDialogListener(EventCategorySectionView eventCategorySectionView, EventSeatMap eventSeatMap) {
        this.view = eventCategorySectionView;
        this.eventSeatMap = eventSeatMap;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EventCategorySectionView eventCategorySectionView = this.view;
        EventSeatMap eventSeatMap = this.eventSeatMap;
        Preconditions.checkNotNullParameter(eventCategorySectionView, "this$0");
        Preconditions.checkNotNullParameter(eventSeatMap, "$eventSeatMap");
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // Items were added in getSectionList() order, so `which` maps straight back to the section
        // the user tapped.
        EventSeatMap.SeatSection seatSection = eventSeatMap.getSectionList().get(which);
        eventCategorySectionView.setSelectedCategory(seatSection);
        // The old seat section came from the previous category's levels, so it is cleared, and the
        // section button below returns to the prompt text.
        eventCategorySectionView.setSelectedSection(null);
        TextView textView = (TextView) eventCategorySectionView.selectCategoryBtn;
        if (textView == null) {
            Preconditions.throwUninitialized("selectCategoryBtn");
            throw null;
        }
        Preconditions.checkNotNull(seatSection);
        textView.setText(seatSection.getPriceCatAlias());
        TextView textView2 = (TextView) eventCategorySectionView.selectSectionBtn;
        if (textView2 == null) {
            Preconditions.throwUninitialized("selectSectionBtn");
            throw null;
        }
        textView2.setText(eventCategorySectionView.getContext().getString(R.string.event_sistic_select_text));
        TextView textView3 = (TextView) eventCategorySectionView.selectSectionBtn;
        if (textView3 != null) {
            // The section button is made fully opaque again along with its prompt text.
            textView3.setAlpha(1.0f);
            EventCategorySectionView.CategorySectionListener listener = eventCategorySectionView.getCategorySectionListener();
            if (listener != null) {
                // The listener receives the category read back from the view, the same section
                // stored above.
                EventSeatMap.SeatSection seatSection2 = eventCategorySectionView.getSelectedCategory();
                Preconditions.checkNotNull(seatSection2);
                listener.onCategorySelected(seatSection2);
                return;
            }
            return;
        }
        Preconditions.throwUninitialized("selectSectionBtn");
        throw null;
    }
}
