package discover2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsabex.selfcare.discover.polls.model.Poll
import discover.network.DiscoverApi
import poll.grid.PollChoiceAdapter
import io.reactivex.disposables.CompositeDisposable

class DiscoverPollsViewModel(discoverSvc: DiscoverApi) : ViewModel() {

    val discoverService = discoverSvc
    private val disposables = CompositeDisposable()

    /** The subscriptions of this view model's requests (its callers' too), disposed in onCleared. */
    val composite: CompositeDisposable get() = disposables

    /**
     * Nothing in this class posts to them: the poll view sets polls from its requests, and
     * voteResult is set by the vote consumer (ActionResultConsumer).
     */
    val polls: MutableLiveData<List<Poll>> = MutableLiveData()
    @JvmField val voteResult: LiveData<Pair<PollChoiceAdapter.Vote, Poll>> = MutableLiveData()

    /**
     * Disposing here stops any subscriptions still running once the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
