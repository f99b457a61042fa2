/*
 * Receives the new minimum SIM count, stores it on the add-SIM fragment and refreshes its plan
 * summary: first the count text row, then the price text and the thereafter price text, both
 * computed from the new count plus the existing SIM count.
 */
package app.multisim.view;

import app.core.Preconditions;
import app.plan.summary.SimSelectionPage;
import com.alsabex.commonui.views.PlanSummaryView;
import com.alsabex.selfcare.v2.multisim.view.AddMultiSimFragment;

import io.reactivex.functions.Consumer;

public final class MultiSimCountObserver implements Consumer {
    public final AddMultiSimFragment fragment;
    public final SimSelectionPage item;

    public MultiSimCountObserver(AddMultiSimFragment addMultiSimFragment, SimSelectionPage simSelectionPage) {
        this.fragment = addMultiSimFragment;
        this.item = simSelectionPage;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int defaultOffset;
        AddMultiSimFragment addMultiSimFragment = this.fragment;
        SimSelectionPage simSelectionPage = this.item;
        // The emitted value must be an Integer; any other type fails the cast.
        Integer num = (Integer) obj;
        defaultOffset = AddMultiSimFragment.DEFAULT_OFFSET;
        Preconditions.checkNotNullParameter(addMultiSimFragment, "this$0");
        Preconditions.checkNotNullParameter(simSelectionPage, "$it");
        addMultiSimFragment.minSimCount = num;
        PlanSummaryView planSummaryView = addMultiSimFragment.planSummary;
        if (planSummaryView != null) {
            // The count and the suffix that pickPluralText chooses for that count are joined by
            // one space.
            String countText = addMultiSimFragment.minSimCount + " " + addMultiSimFragment.pickPluralText(addMultiSimFragment.minSimCount, simSelectionPage.getSummaryInfo().getNewSimSuffix());
            Preconditions.checkNotNullParameter(countText, "countText");
            // Row index 1 of the summary holds the count text, for example "2 SIMs", or row 0
            // when the count text is the only row.
            planSummaryView.summaryAdapter.items.set(Math.min(1, planSummaryView.summaryAdapter.items.size() - 1), countText);
            // The list was changed in place, so notifyDataSetChanged is needed for the adapter to
            // show the new row.
            planSummaryView.summaryAdapter.notifyDataSetChanged();
            PlanSummaryView planSummaryView2 = addMultiSimFragment.planSummary;
            if (planSummaryView2 != null) {
                // Prices use the total of new and existing SIMs: minSimCount 2 with
                // existingSimCount 1 prices 3 SIMs.
                String buildSimCostText = addMultiSimFragment.buildSimCostText(addMultiSimFragment.minSimCount + addMultiSimFragment.existingSimCount);
                Preconditions.checkNotNullParameter(buildSimCostText, "price");
                planSummaryView2.priceText.setText(buildSimCostText);
                PlanSummaryView planSummaryView3 = addMultiSimFragment.planSummary;
                if (planSummaryView3 != null) {
                    String buildSimDetailText = addMultiSimFragment.buildSimDetailText(addMultiSimFragment.minSimCount + addMultiSimFragment.existingSimCount);
                    Preconditions.checkNotNullParameter(buildSimDetailText, "thereafterPriceText");
                    planSummaryView3.thereafterPriceText.setText(buildSimDetailText);
                    return;
                }
                // Each step reads planSummary again and checks it; at a null step the update stops
                // there, planSummary is reported as uninitialized, and the earlier steps stay
                // applied.
                Preconditions.throwUninitialized("planSummary");
                throw null;
            }
            Preconditions.throwUninitialized("planSummary");
            throw null;
        }
        Preconditions.throwUninitialized("planSummary");
        throw null;
    }
}
