/*
 * Runnable that shows rates in the rates fragment. When the fragment already has a category card,
 * that card is rebound with the model; otherwise a category adapter is built from the model's rate
 * groups.
 */
package app.adapters;

import android.app.Activity;

import com.alsabex.api.model.account.RateContainerModel;
import com.alsabex.selfcare.data.model.RatesModel;
import com.alsabex.selfcare.ui.fragment.RatesFragment;

import app.rates.cards.RateContainerCard;

import java.util.ArrayList;

public class RatesUpdateRunnable implements Runnable {

    public final RatesFragment fragment;
    public final RatesModel model;

    public RatesUpdateRunnable(RatesFragment f, RatesModel m) {
        fragment = f;
        model = m;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            RateContainerCard container = fragment.categoryAdapter;
            if (container != null) {
                container.bindModel(model);
            } else {
                // Groups are added in a fixed order (roaming, idd021, idd002, gentwo) and null
                // ones are skipped. For example, with only roaming and gentwo present the list
                // holds two entries in that order.
                ArrayList list = new ArrayList<>();
                RateContainerModel roamingRates = model.roaming;
                if (roamingRates != null) {
                    list.add(roamingRates);
                }
                RateContainerModel idd021Rates = model.idd021;
                if (idd021Rates != null) {
                    list.add(idd021Rates);
                }
                RateContainerModel idd002Rates = model.idd002;
                if (idd002Rates != null) {
                    list.add(idd002Rates);
                }
                RateContainerModel gentwoRates = model.gentwo;
                if (gentwoRates != null) {
                    list.add(gentwoRates);
                }
                // The empty state is shown only when all four groups are null. This branch runs
                // only while categoryAdapter is null, so empty is always true here.
                if (model.roaming == null && model.idd021 == null && model.idd002 == null
                        && model.gentwo == null) {
                    boolean empty = fragment.categoryAdapter == null;
                    fragment.homeViews.showEmpty(empty);
                }
                // The adapter is set even when the list is empty.
                fragment.homeViews.listView.setAdapter(fragment.new RateCategoryAdapter(activity, list));
            }
        }
    }
}
