/*
 * Exposes one Boolean through LiveData, set to false at construction; onRefreshData does nothing.
 */
package sphere.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

class BooleanViewModel : BaseViewModel<Boolean>() {

    override fun getData(): MutableLiveData<Boolean> = result
    val result = MutableLiveData<Boolean>()

    override fun onRefreshData() {
        // No-op
    }

    init {
        showData(false)
    }
}
