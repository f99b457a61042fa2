/*
 * Builds transaction paging sources for the paging library. Each create call makes a new
 * PaginationTransactionsDataSource from the same page source and prefetched page. It keeps that
 * source as the current one and posts it to sourceLiveData, so observers can reach its network
 * state.
 */
package app.sphere

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import androidx.paging.DataSource
import paging.PagedResponse

class TransactionDataSourceFactory(
        private val dataSource: TransactionPageSource,
        private val service: PagedResponse<Transaction>?
)
    : DataSource.Factory<String, Transaction>() {

    val sourceLiveData = MutableLiveData<PaginationTransactionsDataSource>()
    private var currentSource: PaginationTransactionsDataSource? = null

    override fun create(): DataSource<String, Transaction> {
        val source = PaginationTransactionsDataSource(dataSource, service)
        currentSource = source
        sourceLiveData.postValue(source)
        return source
    }
}
