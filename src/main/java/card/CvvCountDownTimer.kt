package card

import android.os.CountDownTimer

/**
 * Ticks once per second for the CVV's validity; when it runs out the CVV is taken off the card
 * so it is no longer shown.
 */
class CvvCountDownTimer(
    millis: Long,
    val viewModel: CardDetailsViewModel
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val card = viewModel.cardDetails.value
        if (card != null) {
            card.cvvDetails = null
        }
        viewModel.cardDetails.value = card
        viewModel.countDownTimer = null
    }
}
