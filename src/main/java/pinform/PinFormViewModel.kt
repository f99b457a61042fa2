package pinform

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

/**
 * Base of the PIN entry screens. Holds the PIN typed so far and checks it against the saved PIN
 * (the account's PIN hash until a step saves one); a PIN that passed moves the flow one step on
 * through [submitPin] with `validated` set, which runs [onRefreshData].
 */
abstract class PinFormViewModel<T> : BaseViewModel<T>() {

    /** Result of one PIN check. */
    class PinResult(val success: Boolean)

    /** The PIN typed so far. */
    val pin = MutableLiveData<String>()

    /** Account PIN hash the entry is checked against; set by the screen. */
    var accountId: String? = null

    /** PIN the next entry must match: the account id until a step saves another one. */
    var savedPin: String? = null
        get() = field ?: accountId

    /** Input flag each step of a flow sets. */
    val inputEnabled = MutableLiveData(true)
    val biometricEnabled = MutableLiveData(false)
    val pinValid = MutableLiveData(false)
    val pinResult = MutableLiveData<PinResult>()
    val validPinEvent = MutableLiveData<Boolean>()
    val clearInput = MutableLiveData<String>()
    private val lockState = MutableLiveData(false)

    abstract fun getPinTitle(): MutableLiveData<Int>

    abstract fun getPinLabel(): MutableLiveData<Int>

    /** State of the flow; a new state shows the keyboard again. */
    abstract fun getState(): MutableLiveData<T>

    open fun getLockState(): MutableLiveData<Boolean> = lockState

    override fun getData(): MutableLiveData<T> = getState()

    /**
     * Whether the typed PIN passes against the saved one: the subclasses take the saved PIN (or
     * hash) first and the typed PIN second; any PIN passes unless overridden.
     */
    open fun isPinMatching(savedPin: String?, enteredPin: String?): Boolean = enteredPin != null

    fun validatePin(savedPin: String?, enteredPin: String): PinResult =
        PinResult(isPinMatching(savedPin, enteredPin))

    /** Checks a complete PIN as it is typed. */
    fun validatePin(enteredPin: String) {
        pinResult.value = validatePin(savedPin, enteredPin)
    }

    /**
     * Without [validated] the typed PIN is checked and the input cleared; with it (the PIN has
     * passed) the flow moves on to its next step.
     */
    fun submitPin(validated: Boolean = false) {
        if (validated) {
            refresh()
        } else {
            pinResult.value = validatePin(savedPin, pin.value ?: "")
            clearInput.postValue("")
        }
    }

    /** Moves the flow to [state] and ends the loading started by [submitPin]. */
    fun updateState(state: T) {
        showData(state)
    }
}
