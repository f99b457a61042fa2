/*
 * Handles the response to a discount-product purchase. It writes the item id into the popup from
 * the response and posts that popup to the view model's discountPopup. It then records an
 * analytics impression for the product's success entry or its failure entry, chosen by the
 * response status.
 */
package app.callbacks7;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;

import io.reactivex.functions.Consumer;

import app.parser.ActionPopupResponse;

public final class DiscountProductPurchaseConsumer implements Consumer {
    public final String itemId;
    public final DashboardViewModel viewModel;
    public final DiscountAddon.ProductPurchaseStatus product;

    public DiscountProductPurchaseConsumer(String itemId, DashboardViewModel viewModel, DiscountAddon.ProductPurchaseStatus product) {
        this.itemId = itemId;
        this.viewModel = viewModel;
        this.product = product;
    }

    @Override
    public final void accept(Object p1) {
        String itemId = this.itemId;
        DashboardViewModel viewModel = this.viewModel;
        DiscountAddon.ProductPurchaseStatus product = this.product;
        ActionPopupResponse response = (ActionPopupResponse) p1;
        PopupModel model = response.popup;
        // This changes the response's own popup object before it is posted, so observers of
        // discountPopup get it with the id already set; a null popup throws here.
        model.productId = itemId;
        viewModel.discountPopup.postValue(model);
        // A null product skips only the analytics; the popup has already been posted.
        if (product != null) {
            // A status of 0 means the purchase went through
            if (response.status == 0) {
                DiscountAddon.PurchaseSuccess success = product.getPurchaseSuccess();
                if (success != null) {
                    ClevertapUtils.trackImpression(success);
                }
            } else {
                // Any nonzero status counts as a failure, so 1 and -1 both track the failure
                // entry.
                DiscountAddon.PurchaseFailure failure = product.getPurchaseFailure();
                if (failure != null) {
                    ClevertapUtils.trackImpression(failure);
                }
            }
        }
    }
}
