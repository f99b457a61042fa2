package payment

import app.viewmodel.UiStateViewModel
import com.alsabex.api.model.common.Action

/**
 * Base of the screens' payment view models: a payment's outcome is posted to mutableState as a
 * [PaymentResult]; a failed payment carries the action its status names for failure (see
 * BillHistoryConsumer).
 */
abstract class PaymentViewModel : UiStateViewModel() {

    sealed class PaymentResult {
        /** The payment failed; [action] is what the failure status asks the screen to run. */
        class Failure(val action: Action?) : PaymentResult()
    }
}
