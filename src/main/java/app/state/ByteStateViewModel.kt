/*
 * Exposes one caller-written Byte through LiveData; refresh is a no-op, so only direct writes
 * change it.
 */
package app.state

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

class ByteStateViewModel : BaseViewModel<Byte>() {

    val state = MutableLiveData<Byte>()

    override fun getData(): MutableLiveData<Byte> = state

    override fun onRefreshData() {
        // do nothing
    }
}
