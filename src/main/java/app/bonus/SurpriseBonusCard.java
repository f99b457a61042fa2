/*
 * Shows the available surprise bonuses as a dashboard card. The constructor and bindData supply a
 * bonus list. refreshList wraps that list in a fresh adapter of SurpriseBonusItem rows and sizes
 * the ListView to fit them. The holder is created in addContentView, which must run before any
 * refresh. Every row shares the card's dialog listener.
 */
package app.bonus;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import app.home2.ItemAdapter;
import app.animation.AppUtils;
import app.animation.ViewUtils;

import com.alsabex.api.model.account.AvailableBonusModel;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.data.model.BonusScreenDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dashboard.BaseCardView;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

import java.util.Collections;
import java.util.List;

/**
 * Dashboard card view for Surprise Bonus.
 */

public class SurpriseBonusCard extends BaseCardView {

    public SurpriseBonusHolder holder;

    /**
     * Replaced wholesale on each bind; the adapter sorts this same list object in place.
     */
    public List<AvailableBonusModel> bonusList;
    public CommonActionDialog.ActionDialogListener listener;

    public SurpriseBonusCard(Context context, BonusScreenDataModel dashboardData,
                             CommonActionDialog.ActionDialogListener listener) {
        super(context);

        this.bonusList = dashboardData.surpriseBonusList;
        this.listener = listener;
    }

    @Override
    public void bindData(BaseDataModel dataModel) {
        // Null and other model types are ignored, leaving the current list and rows unchanged.
        if (dataModel != null && dataModel instanceof BonusScreenDataModel) {
            this.bonusList = ((BonusScreenDataModel) dataModel).surpriseBonusList;
            refreshList();
        }
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.surprise_bonus_card_title);
    }

    @Override
    public int getViewType() {
        return R.layout.surprise_bonus_card_layout;
    }

    @Override
    public void addContentView(View contentView) {
        this.holder = new SurpriseBonusHolder(contentView);
        refreshList();
    }

    @Override
    public boolean hasAction() {
        return false;
    }

    public void refreshList() {
        // A new adapter is built on every refresh instead of updating the old one, so the rows are
        // always rebuilt from bonusList.
        SurpriseBonusAdapter adapter = new SurpriseBonusAdapter(context, bonusList, listener);
        holder.list.setAdapter(adapter);

        // Runs after setAdapter so the height is fitted to the new adapter's rows.
        ViewUtils.fitListViewHeight(holder.list);
    }

    public static class SurpriseBonusAdapter extends ItemAdapter {

        public SurpriseBonusAdapter(Context context,
                                    List<AvailableBonusModel> bonusList,
                                    CommonActionDialog.ActionDialogListener listener) {
            super(context);

            // When the list is reported empty the adapter has no rows.
            if (!AppUtils.isEmptyList(bonusList)) {
                // Sorts the caller's list in place by AvailableBonusModel's natural ordering, so
                // the card's bonusList is reordered too.
                Collections.sort(bonusList);
                for (AvailableBonusModel bonus : bonusList) {
                    addItem(new SurpriseBonusItem(context, bonus, listener));
                }
            }
        }
    }

    public static class SurpriseBonusHolder {

        public final ListView list;

        public SurpriseBonusHolder(View contentView) {
            list = (ListView) contentView.findViewById(R.id.surprise_bonus_list);
        }
    }
}
