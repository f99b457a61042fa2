/*
 * Loads the latest invoice's payload as CreditCapInfo into stateLiveData on each refresh. When
 * cleared, it completes refreshSubject and releases its subscriptions.
 */
package ef.bills

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import account.CreditCapInfo
import io.reactivex.subjects.PublishSubject
import app.network.mapper.ResponseMapper
import app.bills2.BillsRepository

class BillSummaryViewModel(val billsRepository: BillsRepository) :
    BaseViewModel<CreditCapInfo>() {

    val stateLiveData = MutableLiveData<CreditCapInfo>()
    val refreshSubject = PublishSubject.create<Boolean>()

    override fun onCleared() {
        refreshSubject.onComplete()
        disposables.clear()
        super.onCleared()
    }

    /**
     * A failed fetch posts null rather than keeping the last value, so observers of getData must
     * handle null.
     */
    override fun onRefreshData() {
        disposables.add(
            billsRepository.fetchLatestInvoice()
                .map(ResponseMapper.payloadBody)
                .subscribe(
                    { stateLiveData.value = it as CreditCapInfo? },
                    { stateLiveData.value = null }
                )
        );
    }

    override fun getData(): MutableLiveData<CreditCapInfo> {
        return stateLiveData
    }

}
