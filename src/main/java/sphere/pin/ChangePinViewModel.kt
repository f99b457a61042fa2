/*
 * Drives a PIN change through the value in state: onRefreshData moves Idle to Verifying to Confirm
 * and, from Confirm, hashes pin with the user ID and saves it through SphereRequester as a
 * PreferenceUpdate. isPinMatching reads the same state to decide how its two arguments are
 * compared, so the two methods depend on one shared state value. The save runs on the io
 * scheduler, and its outcome is delivered on the Android main thread to two consumers. The
 * subscription is kept in disposables.
 */
package sphere.pin

import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.crypto.SphereCrypt
import app.dashboard.observers.FragmentResultConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.mapping2.ResultConsumer
import app.model2.PreferenceUpdate
import paging.SphereApi
import pinform.PinFormViewModel
import session.SessionStore
import app.sphere.SphereRequester
import app.sphere2.SpherePrefsStore

class ChangePinViewModel(
    sphereService: SphereApi, 
    val loginPreference: SessionStore, 
    val spherePreference: SpherePrefsStore
) : PinFormViewModel<ChangePinViewModel.ChangePinState>() {
    private var sphereRepository: SphereRequester = SphereRequester(sphereService, loginPreference)

    private val titleRes = MutableLiveData(R.string.sphere_change_pin_title)
    private val labelRes = MutableLiveData(R.string.sphere_change_pin_label)
    /**
     * Starting at Idle means the first onRefreshData call steps to Verifying and the first
     * isPinMatching call uses the hash check.
     */
    private val state = MutableLiveData<ChangePinState>().apply { value = ChangePinState.ChangePinIdle }

    override fun getPinTitle(): MutableLiveData<Int> = titleRes

    override fun getPinLabel(): MutableLiveData<Int> = labelRes

    override fun getState(): MutableLiveData<ChangePinState> = state

    override fun isPinMatching(pin: String?, confirmPin: String?): Boolean {
        // A null pin never matches, whatever the state.
        if (pin == null) return false
        
        // Any other state, such as ChangePinDone or no value at all, falls to else and never
        // matches.
        return when (getState().value) {
            is ChangePinState.ChangePinIdle -> {
                SphereCrypt.matchesHash(loginPreference.getUserId(), confirmPin, pin)
            }
            is ChangePinState.ChangePinVerifying -> {
                // A new PIN that equals the current one is rejected
                val isVerified = SphereCrypt.sha256Hex(loginPreference.getUserId(), confirmPin)
                    .equals(pin, ignoreCase = true)
                // Here pin is compared with the hash of confirmPin, and the result is inverted. A
                // different hash counts as a match and returns true, while an equal one posts
                // verified = true and reports no match.
                if (!isVerified) return true
                // postValue delivers the update later on the main thread, so getState().value
                // still reads the old state right after this call.
                getState().postValue(ChangePinState.ChangePinVerifying(verified = true))
                false
            }
            is ChangePinState.ChangePinConfirm -> {
                // Plain case-sensitive string equality, so a null confirmPin never equals the
                // non-null pin.
                confirmPin == pin
            }
            else -> false
        }
    }

    override fun onRefreshData() {
        when (getState().value) {
            is ChangePinState.ChangePinIdle -> {
                showData(ChangePinState.ChangePinVerifying())
            }
            is ChangePinState.ChangePinVerifying -> {
                // pin.value!! throws if no PIN has been entered; the entered PIN is carried into
                // the Confirm state.
                showData(ChangePinState.ChangePinConfirm(pin.value!!))
            }
            is ChangePinState.ChangePinConfirm -> {
                val hashedPin = SphereCrypt.sha256Hex(
                    loginPreference.getUserId(),
                    pin.value!!
                )
                
                // The first consumer takes the request's result and the second its error; adding
                // the subscription to disposables lets it be disposed together with the others.
                disposables.add(sphereRepository.requestData(PreferenceUpdate(securityCode = hashedPin))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            FragmentResultConsumer(this, 22),
                            ResultConsumer(this, 24)
                        )
                )
            }
            else -> {}
        }
    }

    /**
     * States for the Change Pin flow.
     */
    sealed class ChangePinState {
        object ChangePinIdle : ChangePinState()
        class ChangePinVerifying(val verified: Boolean = false) : ChangePinState()
        class ChangePinConfirm(val pin: String) : ChangePinState()
        class ChangePinDone(preference: PreferenceUpdate) : ChangePinState() {
            /** The done state from the preference the update answered with. */
            constructor(preference: app.model2.SpherePreference) : this(PreferenceUpdate(preference.securityCode))
        }
    }
}
