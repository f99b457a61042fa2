/*
 * A view model that hands each overridden QuiltDataSource call to a delegate and keeps the latest
 * page result in LiveData. fetchAndPublish subscribes to a basic page fetch, passes emissions and
 * errors to dispatcher objects, and adds the subscription to the inherited disposables.
 * onQuiltResult stores a result as the current page state.
 */
package quilt2

import androidx.lifecycle.MutableLiveData
import app.callbacks7.ViewModelEventDispatcher
import app.dashboard.observers.FragmentActionConsumer
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.Observable
import quilt2.QuiltDataSource.QuiltResult

abstract class QuiltViewModel(private val delegate: QuiltDataSource) :
    BaseViewModel<QuiltResult>(), QuiltDataSource {

    // Holds the current page state.
    val pageState = MutableLiveData<QuiltResult>()

    final override fun getData() = pageState

    /**
     * Refresh is unsupported; callers must observe getData, which returns pageState.
     */
    final override fun onRefreshData() {
        throw UnsupportedOperationException("check getData() instead - quilt is a special case")
    }

    override fun fetchPage(
        apiPath: String,
        networkOnly: Boolean,
        headersMap: Map<String, String>,
        paramsMap: Map<String, String>
    ): Observable<QuiltResult> = delegate.fetchPage(apiPath, networkOnly, headersMap, paramsMap)

    override fun fetchPageBasic(apiPath: String, networkOnly: Boolean): Observable<QuiltResult> = delegate.fetchPageBasic(apiPath, networkOnly)

    override fun getActions(): Observable<Action> = delegate.getActions()

    override fun sendAction(action: Action?) = delegate.sendAction(action)

    override fun getLocalPrefs() = delegate.getLocalPrefs()

    override fun postStatus(status: Int) = delegate.postStatus(status)

    override fun getStatusCodes() = delegate.getStatusCodes()

    override fun onCleared() {
        // The base cleanup runs first, then the delegate completes its action and status streams.
        super.onCleared()
        delegate.onCleared()
    }

    fun fetchAndPublish(path: String, force: Boolean) {
        // Here force is passed as networkOnly, so a forced fetch skips the cached page.
        val disposable = fetchPageBasic(path, force).subscribe(ViewModelEventDispatcher(this, 11), FragmentActionConsumer(this, 11))
        disposables.add(disposable)
    }

    /** Publishes a fetched page (or its maintenance result) as the current page state. */
    fun onQuiltResult(result: QuiltResult) {
        // LiveData.setValue must run on the main thread, which is where QuiltDataSourceImpl
        // delivers pages.
        pageState.value = result
    }

    class QuiltViewModelImpl constructor(dataSource: QuiltDataSource): QuiltViewModel(dataSource)
}
