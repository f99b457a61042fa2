/*
 * First PIN-entry step: supplies the title and label string resources and keeps a String state
 * with no initial value. It does nothing on refresh, so it sends no request and changes no state.
 */
package sphere.pin

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.id.R
import pinform.PinFormViewModel

class PinCreateViewModel : PinFormViewModel<String>() {
    private val titleRes = MutableLiveData(R.string.sphere_create_pin_title)
    private val labelRes = MutableLiveData(R.string.sphere_create_pin_label)
    private val state = MutableLiveData<String>()

    override fun getPinTitle(): MutableLiveData<Int> = titleRes

    override fun getPinLabel(): MutableLiveData<Int> = labelRes

    override fun getState(): MutableLiveData<String> = state

    override fun onRefreshData() {}
}
