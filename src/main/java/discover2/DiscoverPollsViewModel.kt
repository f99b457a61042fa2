package discover2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsabex.selfcare.discover.polls.model.Poll
import discover.network.DiscoverApi as DiscoverService
import poll.grid.PollChoiceAdapter
import io.reactivex.disposables.CompositeDisposable

class DiscoverPollsViewModel(discoverSvc: DiscoverService) : ViewModel() {

    private val discoverService = discoverSvc
    private val disposables = CompositeDisposable()

    /**
     * These are exposed as read-only LiveData and nothing in this class posts to them, so
     * observers receive no value from here.
     */
    val polls: LiveData<List<Poll>> = MutableLiveData()
    val voteResult: LiveData<Pair<PollChoiceAdapter.Vote, Poll>> = MutableLiveData()

    /**
     * Disposing here stops any subscriptions still running once the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
