/*
 * Turns a boost purchase response into a PopupModel made from its title, text, button title and
 * deep link, and posts it to the view model's popup.
 */
package app.callbacks7;

import boost2.PurchaseBoostResponse;

import com.alsabex.api.model.account.PopupModel;

import io.reactivex.functions.Consumer;

public final class ProductPopupConsumer implements Consumer {
    public final DashboardViewModel viewModel;
    public final String itemId;

    public ProductPopupConsumer(DashboardViewModel viewModel, String itemId) {
        this.viewModel = viewModel;
        this.itemId = itemId;
    }

    @Override
    public final void accept(Object p1) {
        DashboardViewModel viewModel = this.viewModel;
        String itemId = this.itemId;
        PurchaseBoostResponse response = (PurchaseBoostResponse) p1;
        // Using postValue lets this consumer run off the main thread.
        viewModel.getPopup().postValue(new PopupModel(response.getPopupTitle(), response.getPopup(), response.getButtonTitle(), response.getDeepLinkUrl()));
    }
}
