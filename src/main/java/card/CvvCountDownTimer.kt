package card

import android.os.CountDownTimer
import android.os.SystemClock
import com.alsabex.selfcare.v2.sphere.service.model.Card

/**
 * Ticks once per second for the CVV's validity; when it runs out the CVV is taken off the card
 * so it is no longer shown.
 */
class CvvCountDownTimer(
    millis: Long,
    val viewModel: CardDetailsViewModel
) : CountDownTimer(millis, 1000) {

    /** The card, while it holds the CVV, carries the time left, and is published again to show it. */
    override fun onTick(millisUntilFinished: Long) {
        val card = viewModel.cardDetails.value
        card?.cvvInfo = card?.cvvDetails?.let { Card.CvvInfo(SystemClock.elapsedRealtime() + millisUntilFinished) }
        viewModel.cardDetails.value = card
    }

    override fun onFinish() {
        val card = viewModel.cardDetails.value
        if (card != null) {
            card.cvvDetails = null
            card.cvvInfo = null
        }
        viewModel.cardDetails.value = card
        viewModel.countDownTimer = null
    }
}
