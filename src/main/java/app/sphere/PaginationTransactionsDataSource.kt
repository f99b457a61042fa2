package app.sphere

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.NetworkState
import datasource.PageDataSource
import paging.PagedResponse

/**
 * Page source keyed by String cursors; networkState reports loading progress to observers.
 */
class PaginationTransactionsDataSource(private val transactionsDataSource: TransactionPageSource,
                                       private var service: PagedResponse<Transaction>?)
    : PageDataSource<String, Transaction>() {

    val networkState = MutableLiveData<NetworkState>()
}
