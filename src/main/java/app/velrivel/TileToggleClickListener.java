/*
 * Click handler for one add-on checkbox tile: it flips that tile's checkbox, posts the header
 * title with a copy of the add-on list to the view model, and keeps the view model's visibleItems
 * in step with the tile's new checked state. Once the view model is initialized, its loading flag
 * is set true when visibleItems holds anything and false when it is empty.
 */
package app.velrivel;

import android.view.View;

import kotlin.collections.CollectionsKt;

import app.card.ToggleItem;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import app.tile2.CheckboxTile;

public final class TileToggleClickListener implements View.OnClickListener {
    public final AddOnAdapter adapter;
    public final int position;

    public TileToggleClickListener(AddOnAdapter addOnAdapter, int i) {
        this.adapter = addOnAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AddOnAdapter addOnAdapter = this.adapter;
        int i = this.position;
        Iterator it = addOnAdapter.addOns.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CheckboxTile.CheckboxData data = ((CheckboxTile) next).getData();
            // Only the tile at position is flipped; unlike the radio tiles, other tiles keep their
            // state. Tiles without data or a checkbox are skipped.
            if (!(data == null || i2 != i || data.getCheckbox() == null)) {
                ToggleItem checkbox = data.getCheckbox();
                checkbox.setChecked(true ^ data.getCheckbox().isChecked());
            }
            i2 = i3;
        }
        PlanRenewalViewModel planRenewalViewModel = addOnAdapter.viewModel;
        // An out-of-range position throws here, but only after the flip loop has already run.
        CheckboxTile checkboxTile = addOnAdapter.addOns.get(i);
        List list = addOnAdapter.addOns;
        String str = addOnAdapter.headerTitle;
        planRenewalViewModel.tileSections.setValue(new Pair(str, CollectionsKt.toMutableList((java.util.Collection) list)));
        CheckboxTile.CheckboxData data2 = checkboxTile.getData();
        if (data2 != null) {
            ToggleItem checkbox2 = data2.getCheckbox();
            if (checkbox2 != null) {
                // A tile flipped to checked is added to visibleItems, and a second click on it
                // removes it.
                if (checkbox2.isChecked()) {
                    planRenewalViewModel.visibleItems.add(checkboxTile);
                } else {
                    planRenewalViewModel.visibleItems.remove(checkboxTile);
                }
            }
        }
        // Before the view model is initialized, loading is left unchanged.
        if (planRenewalViewModel.isInitialized) {
            planRenewalViewModel.loading.set(!planRenewalViewModel.visibleItems.isEmpty());
        }
    }
}
