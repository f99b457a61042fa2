/*
 * Fetches a support ticket's history on the io scheduler and publishes the result on the main
 * thread. Every pending request is disposed when the ViewModel is cleared.
 */
package support.zendesk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import help.faq.TicketChatHistory
import io.reactivex.disposables.CompositeDisposable
import app.mapping2.ZendeskApiHolder
import app.mapping2.RatesMapper
import app.mapping2.ResponseFilterMapper
import app.callbacks7.ViewCallbackConsumer
import app.notifications.ui.ConsumerDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ZendeskViewModel(val zendeskRepository: ZendeskApiHolder) : ViewModel() {

    val disposables = CompositeDisposable()
    val supportLiveData = MutableLiveData<TicketChatHistory>()
    val isLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * Loads the comments of one ticket; a response without results publishes nothing. The first
     * result becomes the chat history.
     */
    fun getTicketHistory(ticketId: String) {
        // Adding the subscription to disposables ties the request to this model's lifetime.
        // Success goes to a ConsumerDispatcher with code 1 and errors to a ViewCallbackConsumer
        // with code 2, both built with this model.
        disposables.add(
            zendeskRepository.zendeskApi.getTicketDetails(ticketId)
                .subscribeOn(Schedulers.io())
                .filter(ResponseFilterMapper.ITEM_COUNT_FILTER)
                .map(RatesMapper.planMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerDispatcher(this, 1), ViewCallbackConsumer(this, 2))
        )
    }

    /**
     * After dispose, the composite disposes anything added later at once, so calling
     * getTicketHistory after clearing starts no lasting request.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
