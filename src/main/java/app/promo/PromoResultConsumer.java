/*
 * Acts as an RxJava consumer whose handlerType picks one of two callbacks. Type 0 handles an error
 * from a promo-code request on a PromoCodeViewModel. Any other value handles a roaming-status
 * response on a SettingsViewModel. The target and value fields are cast per branch, so they must
 * match the chosen type: the promo code string, or the RoamingSetRequest that was sent.
 */
package app.promo;

import androidx.lifecycle.ViewModel;

import app.core.Preconditions;
import app.viewmodel.UiStateViewModel;

import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;

import io.reactivex.functions.Consumer;

import kotlin.Triple;

import retrofit2.HttpException;

import settings.RoamingSetRequest;
import settings.SetRoamingStatusResponse;

public final class PromoResultConsumer implements Consumer {
    public final int handlerType;
    public final Object target;
    public final Object value;

    public PromoResultConsumer(ViewModel target, Object value, int handlerType) {
        this.handlerType = handlerType;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void accept(Object input) {
        switch (handlerType) {
            case 0: {
                PromoCodeViewModel viewModel = (PromoCodeViewModel) this.target;
                String promoCode = (String) this.value;
                Throwable throwable = (Throwable) input;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                Preconditions.checkNotNullParameter(promoCode, "$promoCode");
                // Both error paths post a FALSE result with the code and no payload. They differ
                // only in the PromoState: an HttpException is kept as the error object with an
                // empty message, while any other throwable gives only its message and no error
                // object.
                if (throwable instanceof HttpException) {
                    viewModel.getPromoResult().postValue(new Triple<>(Boolean.FALSE, promoCode, null));
                    PromoCodeViewModel.PromoResult.PromoState failure = new PromoCodeViewModel.PromoResult.PromoState(null, false, "", throwable);
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(failure));
                } else {
                    viewModel.getPromoResult().postValue(new Triple<>(Boolean.FALSE, promoCode, null));
                    PromoCodeViewModel.PromoResult.PromoState failure = new PromoCodeViewModel.PromoResult.PromoState(null, false, throwable.getMessage(), null);
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(failure));
                }
                return;
            }
            default: {
                SettingsViewModel viewModel = (SettingsViewModel) this.target;
                RoamingSetRequest apiParams = (RoamingSetRequest) this.value;
                SetRoamingStatusResponse response = (SetRoamingStatusResponse) input;
                Preconditions.checkNotNullParameter(viewModel, "this$0");
                Preconditions.checkNotNullParameter(apiParams, "$apiParams");
                // A code of zero or above counts as success, and the message carries the requested
                // value as text. For example, code 0 sends true with String.valueOf of the value,
                // while code -1 sends false with null.
                if (response.getCode() > -1) {
                    viewModel.actions.onNext(new SettingsViewModel.Event2.Message2(true, String.valueOf(apiParams.getValue())));
                } else {
                    viewModel.actions.onNext(new SettingsViewModel.Event2.Message2(false, null));
                }
                return;
            }
        }
    }
}
