/*
 * Activity-shared state for the PIN unlock flow. It holds the title and label resources, the
 * enabled flag, a navigation LiveData that the base PinFormViewModel exposes through getState, and
 * the PIN awaiting confirmation. isPinMatching checks an entered PIN against a hash tied to the
 * signed-in user and the account.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.acct

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.crypto.SphereCrypt
import pinform.PinFormViewModel
import app.sphere2.SpherePrefsStore
import session.SessionStore

class SpherePinUnlockViewModel(
    private val spherePreferences: SpherePrefsStore,
    private val loginPreference: SessionStore
): PinFormViewModel<SpherePinUnlockViewModel.AuthenticationNavigationEnum>() {

    enum class AuthenticationNavigationEnum {
        TEMP_ACCOUNT_BLOCK, ACCOUNT_BLOCK, LOADING, UNREGISTERED_DASHBOARD, CREATING, DASHBOARD,
        PIN_UNLOCK, PIN_CREATE, PIN_REENTER, ACTIVE_BIOMETRIC, SUCCESS
    }

    // Managed Data
    val titleRes = MutableLiveData(R.string.sphere_unlock_pin_title)
    val labelRes = MutableLiveData(R.string.sphere_unlock_pin_label)
    val isEnabled = MutableLiveData(true)
    /**
     * Read once at construction from getSphereMode(); later mode changes do not update it.
     */
    val hasPin = MutableLiveData(spherePreferences.getSphereMode() == 1)
    val navigation = MutableLiveData<AuthenticationNavigationEnum>()

    /** PIN chosen on the create step, which the re-enter step must match. */
    var pinToConfirm: String? = null

    override fun getPinTitle(): MutableLiveData<Int> = titleRes

    override fun getPinLabel(): MutableLiveData<Int> = labelRes

    override fun getState(): MutableLiveData<AuthenticationNavigationEnum> = navigation

    override fun onRefreshData() {
    }

    override fun isPinMatching(pin: String?, accountId: String?): Boolean {
        val userId = loginPreference.getUserId()
        // A null PIN is passed as an empty string, so matchesHash never receives null for the PIN.
        return SphereCrypt.matchesHash(userId, accountId, pin ?: "")
    }

}
