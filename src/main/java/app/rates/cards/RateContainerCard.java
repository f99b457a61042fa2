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
     * Position of the first rate card; it is not changed while cards are added, so every container
     * starts at the same position.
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
                int index = rowIndex;
                for (RateItemModel rateItemModel : rateContainerModel.getRateItems()) {
                    addItem(index, new RateCard(this.context, rateItemModel, true), false);
                    // With 3 items starting at 1, cards go to 1, 2 and 3 and index ends at 4.
                    index++;
                }
                return;
            }
            return;
        }
        // A null or empty list removes the cards added earlier, starting at rowIndex.
        for (int index = rowIndex; hasItem(index); index++) {
            removeItem(index);
        }
    }
}
