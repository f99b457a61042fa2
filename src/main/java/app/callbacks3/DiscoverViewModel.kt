/*
 * ViewModel that fetches the weekly pack dashboard from the feed API on the io scheduler. It
 * delivers the unwrapped result or the error to its LiveData on the main thread. The subscription
 * is kept in a CompositeDisposable, so onCleared cancels it.
 */
package app.callbacks3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.melvimex.WeeklyPackDashboardResponse
import app.network.mapper.FeedRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the weekly pack (daily giveaways) dashboard; the page comes in results, a failure in
 * errors.
 */
class DiscoverViewModel(val discoverRepository: FeedRepository) : ViewModel() {
    val results = MutableLiveData<WeeklyPackDashboardResponse>()
    val errors = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()

    fun loadWeeklyPackDashboardData() {
        // Each call starts a new request and leaves earlier ones running, so either LiveData may
        // be set more than once. setValue works here only because observeOn moves delivery to the
        // main thread.
        disposables.add(
            discoverRepository.feedApi.getWeeklyPackDashboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results.value = it.getResult() }, { errors.value = it })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
