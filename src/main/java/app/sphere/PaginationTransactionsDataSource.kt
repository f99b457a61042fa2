/*
 * Pages a user's transactions for the paging library, keyed by page strings, and reports progress
 * through networkState. The first load reuses a page handed in at construction, if there is one.
 * Later loads go through TransactionPageSource, with the key stored under "next" in a fresh
 * CachingSource. Subscriptions are gathered in disposables and cleared on invalidate.
 */
package app.sphere

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.NetworkState
import androidx.paging.PageKeyedDataSource
import app.feed.CachingSource
import io.reactivex.disposables.CompositeDisposable
import paging.PagedResponse

class PaginationTransactionsDataSource(private val transactionsDataSource: TransactionPageSource,
                                       private var service: PagedResponse<Transaction>?)
    : PageKeyedDataSource<String, Transaction>() {

    val networkState = MutableLiveData<NetworkState>()

    private val disposables = CompositeDisposable()

    /** The first page is the one already fetched, when there is one. */
    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Transaction>) {
        val first = service
        if (first != null) {
            // Cleared so that a repeated loadInitial on this instance fetches from the service
            // instead of reusing the same page.
            service = null
            networkState.postValue(NetworkState.successState)
            callback.onResult(first.items, first.getPreviousPage(), first.label)
        } else {
            // Without a prefetched page there is no previous key, so only forward paging is
            // offered.
            load(null) { items, next -> callback.onResult(items, null, next) }
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Transaction>) {
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Transaction>) {
        load(params.key) { items, next -> callback.onResult(items, next) }
    }

    override fun invalidate() {
        // Drops pending requests so that their results are not delivered to a source that has been
        // invalidated.
        disposables.clear()
        super.invalidate()
    }

    private fun load(next: String?, onResult: (List<Transaction>, String?) -> Unit) {
        networkState.postValue(NetworkState.runningState)
        val source = CachingSource(transactionsDataSource)
        next?.let { source.cache["next"] = it }
        disposables.add(source.load(source).subscribe({
            networkState.postValue(NetworkState.successState)
            onResult(it.items, it.label)
        }, {
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, it.message))
        }))
    }
}
