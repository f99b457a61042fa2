package quilt2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A room for storing transient quilt states.
 */
class QuiltStatusViewModel : ViewModel() {
    /**
     * Both start with no value until posted.
     */
    val isLoading = MutableLiveData<Boolean>()
    val errorCode = MutableLiveData<Int>()
}
