package card

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Card

/**
 * The card on the card details screen; a fetched CVV is set on it and shown until
 * [countDownTimer] runs out.
 */
class CardDetailsViewModel : ViewModel() {
    val cardDetails = MutableLiveData<Card?>()

    /** Counts down the CVV on screen; null while no CVV is shown. */
    var countDownTimer: CountDownTimer? = null
}
