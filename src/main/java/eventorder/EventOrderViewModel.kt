package eventorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the event order confirmation screen: doneEvents is set once the user has pressed Done
 * (after the e-ticket link was opened).
 */
class EventOrderViewModel : ViewModel() {
    val doneEvents = MutableLiveData<Boolean>()

    /** The user pressed Done on the confirmation. */
    fun onDoneClicked() {
        doneEvents.value = true
    }
}
