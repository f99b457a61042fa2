/*
 * Holds two RxJava callbacks for add-on downgrades behind one Consumer, chosen by kind. Kind 0
 * turns a dashboard error into a DashboardApiError with the captured Context. Any other kind
 * records a successful downgrade and updates the CirclesInfiniteViewModel. owner, payload and the
 * emitted value are cast to the types the kind expects.
 */
package app.callbacks7;

import android.content.Context;

import app.instrumentation.ClickStreamTracker;
import app.purchase.BuyCirclesInfiniteResponse;
import app.util.AppUtils;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class AddOnDowngradeConsumer implements Consumer {

    // Selects which callback body accept runs.
    public final int kind;
    /**
     * A DashboardViewModel for kind 0, otherwise the downgraded product sku.
     */
    public final Object owner;
    /**
     * A Context for kind 0, otherwise the CirclesInfiniteViewModel to update.
     */
    public final Object payload;

    public AddOnDowngradeConsumer(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                // DashboardViewModel
                DashboardViewModel viewModel = (DashboardViewModel) owner;
                Context context = (Context) payload;
                Throwable throwable = (Throwable) value;
                // The conversion is delegated to the view model together with the captured
                // Context.
                viewModel.apiErrorEvents.onNext(viewModel.toDashboardApiError(throwable, context));

                break;
            }
            default: {
                // CirclesInfiniteViewModel
                String sku = (String) owner;
                CirclesInfiniteViewModel viewModel = (CirclesInfiniteViewModel) payload;
                BuyCirclesInfiniteResponse response = (BuyCirclesInfiniteResponse) value;
                // The success event carries the sku under the product-id key.
                ClickStreamTracker.INSTANCE.trackResource(R.string.xp_add_on_downgrade_event_success, ViewIdentifierType.unlimitedXP, UserAction.eventSuccess, null, null, AppUtils.toSingletonMap(new Pair<>("product-id", sku)), null);
                // The submit result is posted before the confirm popup.
                viewModel.getSubmitResult().postValue(4);
                // The fields come from null-checked chains. Here the link is read from the popup's
                // own action, not from its button's action. A missing result, popup, action or
                // data leaves the link null.
                viewModel.getConfirmPopup().postValue(new PopupModel(response.getResult() != null ? response.getResult().getPopup() != null ? response.getResult().getPopup().getTitle() : null : null, response.getResult() != null ? response.getResult().getPopup() != null ? response.getResult().getPopup().getMessage() : null : null, response.getResult() != null ? response.getResult().getPopup() != null ? response.getResult().getPopup().getButton() != null ? response.getResult().getPopup().getButton().getTitle() : null : null : null, response.getResult() != null ? response.getResult().getPopup() != null ? response.getResult().getPopup().getAction() != null ? response.getResult().getPopup().getAction().getData() != null ? response.getResult().getPopup().getAction().getData().getLink() : null : null : null : null));

                break;
            }
        }
    }
}
