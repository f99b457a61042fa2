package card

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Card

/**
 * The card whose CVV is shown (given by the screen's own view model, or a new one); a fetched CVV
 * is set on it and shown until [countDownTimer] runs out.
 */
class CardDetailsViewModel(val cardDetails: MutableLiveData<Card?> = MutableLiveData()) : ViewModel() {

    /** Counts down the CVV on screen; null while no CVV is shown. */
    var countDownTimer: CountDownTimer? = null
}
