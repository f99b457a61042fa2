package support.zendesk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import help.faq.TicketChatHistory
import io.reactivex.disposables.CompositeDisposable
import app.mapping2.ZendeskApiHolder

/**
 * Owns the subscriptions added to disposables and ends them when the ViewModel is cleared.
 */
class ZendeskViewModel(val zendeskRepository: ZendeskApiHolder) : ViewModel() {

    val disposables = CompositeDisposable()
    val supportLiveData = MutableLiveData<TicketChatHistory>()
    val isLoadingLiveData = MutableLiveData<Boolean>()

    override fun onCleared() {
        // Disposing stops pending work from updating LiveData after the screen is gone.
        disposables.dispose()
    }
}
