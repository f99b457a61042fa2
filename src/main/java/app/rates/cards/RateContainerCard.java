package app.rates.cards;

import android.content.Context;

import app.home2.SectionManager;

import com.alsabex.api.model.account.RateContainerModel;
import com.alsabex.api.model.account.RateItemModel;
import com.alsabex.selfcare.data.model.BaseDataModel;

import app.animation.AppUtils;

/**
 * Adds one RateCard per rate item, starting at a position shared by every instance.
 */
public class RateContainerCard extends SectionManager {
    /**
     * Static, so rowIndex persists across instances and keeps climbing; a second container starts
     * where the first one stopped.
     */
    public static int rowIndex = 1;
    public RateContainerModel rateContainer;

    public RateContainerCard(Context context, RateContainerModel rateContainerModel) {
        super(context);
        this.rateContainer = rateContainerModel;
    }

    @Override // app.home2.SectionManager
    public void bindModel(BaseDataModel baseDataModel) {
        // Items are added before the base binding runs.
        onListViewAttached();
        super.bindModel(baseDataModel);
    }

    @Override // app.home2.SectionManager
    public void onListViewAttached() {
        RateContainerModel rateContainerModel = this.rateContainer;
        if (!(rateContainerModel == null || AppUtils.isEmptyList(rateContainerModel.getRateItems()))) {
            // If a row already sits at the current index, nothing is added, which keeps repeated
            // binds from duplicating cards.
            if (!hasItem(rowIndex)) {
                for (RateItemModel rateItemModel : rateContainerModel.getRateItems()) {
                    addItem(rowIndex, new RateCard(this.context, rateItemModel, true), false);
                    // With 3 items starting at 1, cards go to 1, 2 and 3 and rowIndex ends at 4.
                    rowIndex++;
                }
                return;
            }
            return;
        }
        // A null or empty list removes the item at the current rowIndex, which after earlier adds
        // is one past the last card.
        removeItem(rowIndex);
    }
}
