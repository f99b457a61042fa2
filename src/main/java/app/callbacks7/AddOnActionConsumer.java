/*
 * Packs three unrelated RxJava callbacks into one Consumer. The constructor stores two captured
 * objects and a kind, and accept casts them and the emitted value to the types that kind needs.
 * Kind 0 handles a failed add-on update on the dashboard, kind 1 handles a successful unlimited
 * add-on activation, and any other kind handles a finished NPS submission.
 */
package app.callbacks7;

import app.instrumentation.ClickStreamTracker;
import app.purchase.BuyCirclesInfiniteResponse;
import app.util.AppUtils;
import service.errors.ServiceErrorMapper;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.settings.PlanSettingAddon;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import nps.NpsCard;

import retrofit2.Response;

public final class AddOnActionConsumer implements Consumer {

    // Selects which callback body accept runs.
    public final int kind;
    /**
     * First captured object, whose type depends on kind: a DashboardViewModel for 0, the product
     * sku String for 1, and an NpsViewModel otherwise. A mismatch makes accept throw
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Second captured object: the add-on UpdateStatus for 0 (may be null), the
     * CirclesInfiniteViewModel for 1, and the NpsCard otherwise.
     */
    public final Object payload;

    public AddOnActionConsumer(Object owner, Object payload, int kind) {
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
                PlanSettingAddon.UpdateStatus status = (PlanSettingAddon.UpdateStatus) payload;
                Throwable throwable = (Throwable) value;
                // The error is parsed and published before any tracking, so subscribers get it
                // even when status or its failure entry is null.
                viewModel.apiErrorEvents.onNext(new DashboardViewModel.DashboardApiError(ServiceErrorMapper.parseError(throwable, 1)));
                if (status != null) {
                    PlanSettingAddon.PurchaseSuccessFailure failure = status.getPurchaseFailure();
                    if (failure != null) ClevertapUtils.trackImpression(failure);
                }

                break;
            }
            case 1: {
                // CirclesInfiniteViewModel
                String sku = (String) owner;
                CirclesInfiniteViewModel viewModel = (CirclesInfiniteViewModel) payload;
                BuyCirclesInfiniteResponse response = (BuyCirclesInfiniteResponse) value;
                ClickStreamTracker.INSTANCE.trackResource(R.string.xp_add_on_activate_event_success, ViewIdentifierType.unlimitedXP, UserAction.eventSuccess, null, null, AppUtils.toSingletonMap(new Pair<>("activation-product-id", sku)), null);
                // Each popup field is read through its own null-checked chain, so a missing
                // result, popup, button, action or data gives null for that field instead of
                // throwing. For example, a popup with no button yields a PopupModel with title and
                // message but null button title and link.
                viewModel.getPopup().postValue(new PopupModel(response.getResult() != null ? response.getResult().getPopup() != null ? response.getResult().getPopup().getTitle() : null : null, response.getResult() != null ? response.getResult().getPopup() != null ? response.getResult().getPopup().getMessage() : null : null, response.getResult() != null ? response.getResult().getPopup() != null ? response.getResult().getPopup().getButton() != null ? response.getResult().getPopup().getButton().getTitle() : null : null : null, response.getResult() != null ? response.getResult().getPopup() != null ? response.getResult().getPopup().getButton() != null ? response.getResult().getPopup().getButton().getAction() != null ? response.getResult().getPopup().getButton().getAction().getData() != null ? response.getResult().getPopup().getButton().getAction().getData().getLink() : null : null : null : null : null));

                break;
            }
            default: {
                // NpsViewModel
                NpsViewModel viewModel = (NpsViewModel) owner;
                NpsCard card = (NpsCard) payload;
                // The response is not inspected; reaching this branch counts as success.
                Response response = (Response) value;
                // finishSubject gets false before resultSubject gets the (true, card) pair.
                viewModel.finishSubject.onNext(Boolean.FALSE);
                viewModel.resultSubject.onNext(new Pair<>(Boolean.TRUE, card));

                break;
            }
        }
    }
}
