/*
 * Shows or hides a floating treasure button on a dashboard fragment whenever an observed value
 * changes. The container, the button and the fragment are captured at construction. Each onChanged
 * casts the emitted value to OptInTreasure and shows the container only when that treasure has a
 * floating button, wiring its click to an ActionClickListener built from the fragment and the
 * treasure.
 */
package app.dashboard.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alsabex.selfcare.dashboard.telco.view.BaseDashBoardFragment;

import app.core.Preconditions;
import app.promo3.OptInTreasure;

public final class FloatingTreasureObserver implements Observer {

    public final View floatingTreasureContainer;
    public final View floatingTreasure;
    public final BaseDashBoardFragment fragment;

    public FloatingTreasureObserver(View floatingTreasureContainer, View floatingTreasure, BaseDashBoardFragment fragment) {

        this.floatingTreasureContainer = floatingTreasureContainer;
        this.floatingTreasure = floatingTreasure;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {

        View floatingTreasureContainer = this.floatingTreasureContainer;
        View floatingTreasure = this.floatingTreasure;
        BaseDashBoardFragment fragment = this.fragment;
        OptInTreasure treasure = (OptInTreasure) obj;
        int response = BaseDashBoardFragment.DEFAULT_REQUEST_CODE;
        Preconditions.checkNotNullParameter(floatingTreasureContainer, "$floatingTreasureContainer");
        Preconditions.checkNotNullParameter(floatingTreasure, "$floatingTreasure");
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // A null treasure and a treasure without a floating button both take the hidden branch.
        boolean result = (treasure != null ? treasure.getFloatingButton() : null) != null;
        if (result) {

            // The hidden container is GONE, so it takes no layout space.
            floatingTreasureContainer.setVisibility(View.VISIBLE);
            // The click listener is replaced on every emission, so a tap always acts on the latest
            // treasure.
            floatingTreasure.setOnClickListener(new ActionClickListener(fragment, treasure, 0));
        } else {

            floatingTreasureContainer.setVisibility(View.GONE);
        }
    }
}
