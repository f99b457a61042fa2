package observers

import cardpin.ActivateCardViewModel
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Card
import io.reactivex.functions.Consumer

/**
 * Stream callback whose kind picks the target's type and what is done with the value.
 */
class RoamingMapper(val target: Any, val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            // Product load failed: the error goes to the screen's error stream.
            12 -> (target as EntertainerViewModel).errorSubject.onNext(value as Throwable)
            // The activation request returned the card: the PIN flow ends in its activated state.
            14 -> (target as ActivateCardViewModel).updateState(ActivateCardViewModel.PinState.PinCardActivatedState(value as Card))
            else -> throw IllegalArgumentException("No RoamingMapper kind $kind")
        }
    }
}
