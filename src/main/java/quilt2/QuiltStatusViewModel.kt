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

    /** The flag a quilt page posts before its position, for the pages sharing this model. */
    @JvmField
    val enabled = MutableLiveData<Boolean>()

    /** Position of the quilt page the fragment was opened at (its "arg_pos" argument). */
    @JvmField
    val position = MutableLiveData<Int>()
}
