package app.state

import androidx.lifecycle.MutableLiveData as p_2
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

/**
 * Exposes a single Byte as state; there is nothing to reload, so refreshing leaves it unchanged.
 */
class ByteStateViewModel : BaseViewModel<Byte>() {

    override val state = p_2<Byte>()

    override fun onRefreshData() {
        // do nothing
    }
}
