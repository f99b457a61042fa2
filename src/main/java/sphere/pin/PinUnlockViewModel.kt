/*
 * Unlocks with the stored PIN: onRefreshData loads the PIN from SpherePrefsStore into savedPin and
 * calls showData, and isPinMatching checks an entry against a hash using the user ID from
 * AppConfig.
 */
package sphere.pin

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.crypto.SphereCrypt
import pinform.PinFormViewModel
import app.prefs.AppConfig
import app.sphere2.SpherePrefsStore

class PinUnlockViewModel(
    val spherePreferences: SpherePrefsStore,
    val credentialsPreferences: AppConfig
) : PinFormViewModel<Any>() {
    private val titleRes = MutableLiveData(R.string.sphere_unlock_pin_title)
    private val labelRes = MutableLiveData(R.string.sphere_reenable_biometric_label)
    private val state = MutableLiveData<Any>()

    override fun getPinTitle(): MutableLiveData<Int> = titleRes
    override fun getPinLabel(): MutableLiveData<Int> = labelRes
    override fun getState(): MutableLiveData<Any> = state

    override fun isPinMatching(pin: String?, confirmPin: String?): Boolean {
        val userId = credentialsPreferences.getUserId()
        // A null pin returns false without calling matchesHash.
        return pin != null && SphereCrypt.matchesHash(userId, confirmPin, pin)
    }

    override fun onRefreshData() {
        isLoading.value = true
        // savedPin is set before showData, so the stored PIN is already in place when showData
        // runs.
        savedPin = spherePreferences.getSpherePin()
        showData(0)
    }
}
