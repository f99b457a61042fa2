/*
 * Saves the re-entered PIN: onRefreshData hashes pin with the session user ID through
 * SphereCrypt.sha256Hex and sends the result as the securityCode of a PreferenceUpdate via
 * SphereRequester. The request runs on the io scheduler and reports on the main thread, to
 * CallbackConsumer for the result and DispatchingCallback for errors, and is kept in disposables.
 * state starts at CreatePinConfirmIdle, and nothing in this class moves it.
 */
package sphere.pin

import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.crypto.SphereCrypt
import io.reactivex.android.schedulers.AndroidSchedulers
import app.mapping2.CallbackConsumer
import app.model2.PreferenceUpdate
import app.model2.SpherePreference
import app.ui.observers.DispatchingCallback
import paging.SphereApi
import pinform.PinFormViewModel
import session.SessionStore
import app.sphere.SphereRequester

/**
 * View model for re-entering a new sphere PIN and saving it.
 */
class CreatePinConfirmViewModel(
    sphereService: SphereApi, 
    val loginPreference: SessionStore
) : PinFormViewModel<CreatePinConfirmViewModel.CreatePinConfirmState>() {
    
    private var sphereRepository: SphereRequester = SphereRequester(sphereService, loginPreference)
    
    private val titleRes = MutableLiveData(R.string.sphere_create_pin_reenter_title)
    private val labelRes = MutableLiveData(R.string.sphere_create_pin_reenter_label)
    private val state = MutableLiveData<CreatePinConfirmState>().apply { value = CreatePinConfirmState.CreatePinConfirmIdle }

    override fun getPinTitle(): MutableLiveData<Int> = titleRes

    override fun getPinLabel(): MutableLiveData<Int> = labelRes

    override fun getState(): MutableLiveData<CreatePinConfirmState> = state

    override fun onRefreshData() {
        // pin.value!! throws if no PIN has been entered, and no comparison with an earlier entry
        // happens here before the hash is sent.
        val hashedPin = SphereCrypt.sha256Hex(
            loginPreference.getUserId(),
            pin.value!!
        )
        
        disposables.add(sphereRepository.requestData(PreferenceUpdate(securityCode = hashedPin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackConsumer(this, 20),
                    DispatchingCallback(this, 22)
                )
        )
    }

    /**
     * States for the PIN confirmation step.
     */
    sealed class CreatePinConfirmState {
        object CreatePinConfirmIdle : CreatePinConfirmState()
        /**
         * preference is a plain constructor parameter, not a property.
         */
        class CreatePinConfirmDone(preference: SpherePreference) : CreatePinConfirmState()
    }
}
