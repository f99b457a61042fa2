package sphere.pin

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.id.R
import pinentry.BaseViewModel

class PinCreateViewModel : BaseViewModel<String>() {
    private val titleRes = MutableLiveData(R.string.sphere_create_pin_title)
    private val labelRes = MutableLiveData(R.string.sphere_create_pin_label)
    private val state = MutableLiveData<String>()

    override fun getTitleRes(): MutableLiveData<Int> = titleRes

    override fun getLabelRes(): MutableLiveData<Int> = labelRes

    override fun getState(): MutableLiveData<String> = state

    override fun onRefreshData() {}
}
