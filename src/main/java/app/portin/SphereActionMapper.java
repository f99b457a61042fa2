/*
 * An RxJava mapping function whose behaviour is picked by kind, with target cast to the view model
 * that kind expects. Kind 0 turns an error into an error state and a loading value. Kind 1 turns a
 * top-up into a follow-up top-up request. Any other kind turns loaded card-order data into a
 * polled order-status request.
 */
package app.portin;

import androidx.lifecycle.ViewModel;

import com.alsabex.selfcare.v2.sphere.service.model.Topup;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupViewModel;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;

import app.core.Preconditions;
import app.model2.SphereOrderConfirmation;
import app.animation.ObservableRetryTransformer;
import app.sphere.SphereDataHolder;
import app.sphere2.SpherePrefsStore;
import app.viewmodel.UiStateViewModel;
import paging.SphereApi;
import transformers.TopupTransformer;

import io.reactivex.functions.Function;

public final class SphereActionMapper implements Function {
    public final int kind;
    public final Object target;

    /**
     * kind and the view model type must match, or apply fails with ClassCastException.
     */
    public SphereActionMapper(ViewModel vmOwner, int kind) {
        this.kind = kind;
        this.target = vmOwner;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                UiStateViewModel viewModel = (PortInStatusViewModel) this.target;
                Throwable error = (Throwable) obj;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                Preconditions.checkNotNullParameter(error, "it");
                // The error goes to the view model's state, while the stream itself continues with
                // Loading instead of failing.
                viewModel.state.setValue(new UiStateViewModel.UiState.ErrorState(error));
                return PortInStatusViewModel.PortInState2.Loading.INSTANCE;
            }
            case 1: {
                SphereTopupViewModel viewModel = (SphereTopupViewModel) this.target;
                Topup topup = (Topup) obj;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                Preconditions.checkNotNullParameter(topup, "t");
                SphereApi sphereService = viewModel.getSphereService();
                String userId = viewModel.getLoginPreference().getUserId();
                String s1 = topup.getTopupId();
                Preconditions.checkNotNull(s1);
                // Fetches the top-up again by user ID and its own ID, passing the result through a
                // TopupTransformer built on the view model.
                return sphereService.getTopup(userId, s1).compose(new TopupTransformer(viewModel));
            }
            default: {
                SphereCardOrderViewModelV2 sphereCardOrderViewModelV2 = (SphereCardOrderViewModelV2) this.target;
                SphereDataHolder.SphereDataState sphereDataState = (SphereDataHolder.SphereDataState) obj;
                Preconditions.checkNotNullParameter(sphereCardOrderViewModelV2, "this$0");
                Preconditions.checkNotNullParameter(sphereDataState, "o");
                // Only the loaded state is accepted here, and any other SphereDataState fails this
                // cast.
                SphereDataHolder.SphereDataState.SphereDataLoaded sphereDataLoaded = (SphereDataHolder.SphereDataState.SphereDataLoaded) sphereDataState;
                String sphereLastOrderId = sphereCardOrderViewModelV2.spherePreferences.getSphereLastOrderId();
                // The order reference is stored only while no last order ID is saved. A missing
                // reference is stored as an empty string, so this branch runs again on the next
                // call.
                if (sphereLastOrderId == null || sphereLastOrderId.length() == 0) {
                    SpherePrefsStore preferences = sphereCardOrderViewModelV2.spherePreferences;
                    SphereOrderConfirmation sphereOrderConfirmation = sphereDataLoaded.getContent();
                    String orderReference = sphereOrderConfirmation != null ? sphereOrderConfirmation.getOrderReference() : null;
                    if (orderReference == null) {
                        orderReference = "";
                    }
                    preferences.setSphereLastOrderId(orderReference);
                    // Loading is shown only on calls that enter this branch.
                    sphereCardOrderViewModelV2.showData(SphereCardOrderViewModelV2.ViewState.Loading.INSTANCE);
                }
                SphereApi sphereService2 = sphereCardOrderViewModelV2.sphereService;
                SphereOrderConfirmation sphereOrderConfirmation2 = sphereDataLoaded.getContent();
                // A missing confirmation sends null as the order reference.
                return sphereService2.getOrderStatus(sphereOrderConfirmation2 != null ? sphereOrderConfirmation2.getOrderReference() : null).compose(new ObservableRetryTransformer<>(0L));
            }
        }
    }
}
