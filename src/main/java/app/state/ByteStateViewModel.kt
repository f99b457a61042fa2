package app.state

import androidx.lifecycle.MutableLiveData as p_2
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

/**
 * Exposes a single Byte as state; there is nothing to reload, so refreshing leaves it unchanged.
 */
class ByteStateViewModel : BaseViewModel<Byte>() {

    val state = p_2<Byte>()

    override fun getData(): p_2<Byte> = state

    override fun onRefreshData() {
        // do nothing
    }
}
