package loading

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model whose screen shows a progress indicator while it loads (a View visibility value)
 * and the error a load ended with.
 */
abstract class LoadingViewModel : ViewModel() {
    @JvmField val progressVisibility = MutableLiveData<Int>(View.GONE)
    @JvmField val error = MutableLiveData<Throwable>()
}
