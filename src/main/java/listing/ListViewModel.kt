package listing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model whose screen shows one list: the loaded items are posted to items. */
abstract class ListViewModel : ViewModel() {
    @JvmField val items = MutableLiveData<List<Any?>>()
}
