package app.sphere.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.sphere.TransactionPageSource
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.NetworkState
import io.reactivex.disposables.CompositeDisposable
import paging.SphereApi
import session.SessionStore

/**
 * The paged transaction list of the signed-in Sphere user: pages come from [repository], the
 * built list is posted to [transactions], and [networkState] follows the loading of pages.
 */
class TransactionsViewModel(sphereService: SphereApi, loginPreference: SessionStore) : ViewModel() {

    @JvmField val repository = TransactionPageSource(sphereService, loginPreference)
    @JvmField val transactions = MutableLiveData<PagedList<Transaction>>()
    @JvmField var networkState: LiveData<NetworkState>? = null
    @JvmField val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }
}
