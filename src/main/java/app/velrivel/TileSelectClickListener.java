/*
 * Click handler for one plan tile that makes the plan choice single-select: the tile at the stored
 * position gets its radio checked and each other tile with radio data is unchecked. It then posts
 * the header title with a copy of the plan list to the view model's radioSections and passes the
 * chosen plan to applyRadioComponent.
 */
package app.velrivel;

import android.view.View;

import kotlin.collections.CollectionsKt;

import app.card.ToggleState;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import app.tile2.ImageRadioExpandableTile;

public final class TileSelectClickListener implements View.OnClickListener {
    public final PlanRenewalAdapter adapter;
    public final int position;

    public TileSelectClickListener(PlanRenewalAdapter planRenewalAdapter, int i) {
        this.adapter = planRenewalAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PlanRenewalAdapter planRenewalAdapter = this.adapter;
        int i = this.position;
        Iterator it = planRenewalAdapter.plans.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i3 = i2 + 1;
            // Guard from Kotlin's indexed iteration, reached only if the counter overflows past
            // Integer.MAX_VALUE.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ImageRadioExpandableTile.ImageRadioExpandableData data = ((ImageRadioExpandableTile) next).getData();
            if (data != null) {
                ToggleState radio = data.getRadio();
                if (radio != null) {
                    // With four plans and position 2, indexes 0, 1 and 3 are unchecked and 2 is
                    // checked; tiles without data or radio are skipped.
                    radio.setChecked(i2 == i);
                }
            }
            i2 = i3;
        }
        PlanRenewalViewModel planRenewalViewModel = planRenewalAdapter.viewModel;
        String str = planRenewalAdapter.headerTitle;
        List list = planRenewalAdapter.plans;
        // Posts a new mutable list object that holds the same tile objects as the adapter's list.
        planRenewalViewModel.radioSections.setValue(new Pair(str, CollectionsKt.toMutableList((java.util.Collection) list)));
        // position must be a valid index into plans, or get throws IndexOutOfBoundsException.
        planRenewalAdapter.viewModel.applyRadioComponent(planRenewalAdapter.plans.get(i));
    }
}
