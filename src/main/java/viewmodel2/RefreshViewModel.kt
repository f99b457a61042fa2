/*
 * On refresh, sets the sphere biometric status to 1 and then calls showData(true). getData exposes
 * the Boolean LiveData.
 */
package viewmodel2

import androidx.lifecycle.MutableLiveData
import app.sphere2.SpherePrefsStore
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

class RefreshViewModel(
    private val spherePreferences: SpherePrefsStore
) : BaseViewModel<Boolean>() {
    private val refreshState = MutableLiveData<Boolean>()

    override fun getData(): MutableLiveData<Boolean> = refreshState

    override fun onRefreshData() {
        spherePreferences.setSphereBiometricStatus(1)
        showData(true)
    }


}
