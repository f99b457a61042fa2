/*
 * Turns a weekly-pack dashboard response into screen state. It stops the refresh indicator first,
 * then, for a non-null response, sets the source screen and the header title and rebuilds the pack
 * adapter from the mapped items. Last, it replaces the discover adapter's components when the
 * response carries them.
 */
package app.callbacks3;

import android.view.View;
import androidx.lifecycle.Observer;

import app.measurement.AppUtils;

import com.alsabex.selfcare.discover.melvimex.MelviMexChildViewData;
import com.alsabex.selfcare.discover.melvimex.MelviMexFragment;
import com.alsabex.selfcare.discover.melvimex.MelviMexHeaderLayout;
import com.alsabex.selfcare.discover.melvimex.WeeklyPackDiscoverAdapter;

import app.melvimex.ComponentContainer;
import app.melvimex.MelvimexContainer;
import app.melvimex.MelviMexItem;
import app.melvimex.WeeklyPackDashboardResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MelviMexObserver implements Observer {
    public final MelviMexFragment fragment;
    public final MelviMexHeaderLayout headerLayout;

    public MelviMexObserver(MelviMexFragment fragment, MelviMexHeaderLayout headerLayout) {

        this.fragment = fragment;
        this.headerLayout = headerLayout;
    }

    @Override
    public final void onChanged(Object object) {

        MelviMexFragment fragment = this.fragment;
        MelviMexHeaderLayout headerLayout = this.headerLayout;
        WeeklyPackDashboardResponse response = (WeeklyPackDashboardResponse) object;
        int i = MelviMexFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Refreshing stops before the null check, so even a null response ends the spinner.
        fragment.setRefreshing(false);
        if (response != null) {
            fragment.setSourceScreen(response.getTitle());
            headerLayout.setVisibility(View.VISIBLE);
            headerLayout.setData(response.getTitle());
            // If the item list is null, mappedViewData stays null and the container below is built
            // around null.
            Iterable redemptionsHistory = response.getMelviMexItems();
            List mappedViewData = null;
            if (redemptionsHistory != null) {
                // The list is presized from the history through collectionSizeOrDefault with 10 as the second
                // argument.
                ArrayList mappedList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(redemptionsHistory, 10));
                for (MelviMexItem item : (Iterable<MelviMexItem>) redemptionsHistory) {
                    // Each item gets its own mapper instance, which converts it into child view
                    // data.
                    MelviMexChildViewData viewData = new MelviMexChildViewData.MelviMexChildViewDataMapper().apply(item);
                    mappedList.add(viewData);
                }

                // toList copies the mapped items into a new read-only list.
                mappedViewData = kotlin.collections.CollectionsKt.toList(mappedList);
            }

            MelviMexAdapter adapter = fragment.weeklyPackAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weeklyPackAdapter");
                throw null;
            }

            // The pack adapter receives exactly one entry, a container wrapping all mapped items,
            // and its previous contents are cleared first.
            List singletonList = AppUtils.singletonList(new MelvimexContainer(mappedViewData));
            adapter.getDailyPacks().clear();
            adapter.getDailyPacks().addAll(singletonList);
            adapter.notifyDataSetChanged();

            List<ComponentContainer> components = response.getComponentContainers();
            // Without components, the discover adapter keeps its previous items.
            if (components != null) {
                WeeklyPackDiscoverAdapter discoverAdapter = fragment.discoverAdapter;
                if (discoverAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weeklyPackDiscoverAdapter");
                    throw null;
                }

                discoverAdapter.getItems().clear();
                discoverAdapter.getItems().addAll(components);
                discoverAdapter.notifyDataSetChanged();
            }
        }
    }
}
