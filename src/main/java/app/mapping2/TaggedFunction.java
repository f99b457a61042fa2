/*
 * Dispatches three RxJava mapping steps by a kind number fixed together with a captured receiver.
 * Kind 0 validates a token response and stores the token. Kind 1 passes an array of results to
 * RetrofitDashboardApiManager.collectResponses. Any other kind requests an order's status with a
 * retry transformer applied. The receiver must match the type its kind expects, or the cast in
 * apply fails.
 */
package app.mapping2;

import app.core.Preconditions;
import app.model2.SphereOrderConfirmation;
import app.viewmodel2.DashboardMapper;
import app.viewmodel2.SphereOrderViewModel;
import com.alsabex.selfcare.dashboard.telco.repo.network.RetrofitDashboardApiManager;
import io.reactivex.functions.Function;
import profile2.ValidationResponse;

public final class TaggedFunction implements Function {

    public final int kind;

    public final Object receiver;

    public TaggedFunction(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override // functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                TempTokenStore tempTokenStore = (TempTokenStore) this.receiver;
                ValidationResponse validationResponse = (ValidationResponse) obj;
                Preconditions.checkNotNullParameter(tempTokenStore, "this$0");
                Preconditions.checkNotNullParameter(validationResponse, "it");
                // True only for code 0 with a non-empty token, and the token is stored before the
                // Boolean is emitted. Code 0 with a null token gives false and stores nothing.
                boolean z = true;
                if (!(validationResponse.getCode() == 0)) {
                    z = false;
                } else {
                    String token = validationResponse.getToken();
                    if (token == null || token.length() == 0) {
                        z = false;
                    }
                }
                if (z) {
                    String token = validationResponse.getToken();
                    Preconditions.checkNotNull(token);
                    tempTokenStore.setTempToken(token);
                }
                return Boolean.valueOf(z);
            case 1:
                // The receiver is passed as the manager argument, and the emitted value must be an
                // Object array.
                return RetrofitDashboardApiManager.collectResponses((RetrofitDashboardApiManager) this.receiver, (Object[]) obj);
            default:
                SphereOrderViewModel sphereOrderViewModel = (SphereOrderViewModel) this.receiver;
                SphereOrderConfirmation sphereOrderConfirmation = (SphereOrderConfirmation) obj;
                Preconditions.checkNotNullParameter(sphereOrderViewModel, "this$0");
                Preconditions.checkNotNullParameter(sphereOrderConfirmation, "it");
                // The confirmation's order reference starts a new status request, which is wrapped
                // by an ObservableRetryTransformer constructed with 0L.
                return sphereOrderViewModel.sphereService.getOrderStatus(sphereOrderConfirmation.getOrderReference()).compose(new app.animation.ObservableRetryTransformer<>(0L));
        }
    }
}
