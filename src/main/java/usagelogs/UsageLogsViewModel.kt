/*
 * Holds the form fields for a usage-log request in LiveData and runs the repository fetch,
 * reporting loading, success and failure through Rx subjects. canSubmit changes only when
 * updateCanSubmit is called after the fields change. loadUsageLogs reads the fields at call time,
 * and onCleared completes the subjects.
 */
package usagelogs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsabex.selfcare.v2.usagelogs.model.UsageLogsRequest
import io.reactivex.subjects.PublishSubject
import app.usagelogs.UsageLogsRepository
import java.text.SimpleDateFormat
import java.util.Locale

class UsageLogsViewModel(private val repo: UsageLogsRepository) : ViewModel() {
    val usageType = MutableLiveData<UsageLogsRequest.UsageType>()
    val startDate = MutableLiveData<Long>()
    val endDate = MutableLiveData<Long>()
    val canSubmit = MutableLiveData(false)
    val pageSize = MutableLiveData(4)

    val loadingSubject = PublishSubject.create<Boolean>()
    val errorSubject = PublishSubject.create<Throwable>()
    val successSubject = PublishSubject.create<Boolean>()
    val dismissSubject = PublishSubject.create<Boolean>()

    private val requestBuilder = io.reactivex.disposables.CompositeDisposable()

    /**
     * After onComplete, any later onNext on these subjects is ignored and their observers receive
     * no further values.
     */
    override fun onCleared() {
        loadingSubject.onComplete()
        errorSubject.onComplete()
        successSubject.onComplete()
        dismissSubject.onComplete()
        super.onCleared()
    }

    fun updateCanSubmit() {
        // usageType is not checked here: with both dates and a page size set, the result is true
        // even when no type has been chosen.
        if (startDate.value != null && endDate.value != null && pageSize.value != null) {
            // postValue applies the value later on the main thread, so reading canSubmit right
            // after this call can still return the old value.
            canSubmit.postValue(true)
        } else {
            canSubmit.postValue(false)
        }
    }

    /**
     * A null date gives an empty string; otherwise the milliseconds are shown as day, short month
     * name and four-digit year in the default locale.
     */
    fun formatDate(date: Long?) =
        date?.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date) }.orEmpty()

    /**
     * Asks for the usage logs of the chosen type and period; loading, success and failure go out
     * through the subjects.
     */
    fun loadUsageLogs() {
        // Loading goes true on subscribe and false in doFinally, after either success or error;
        // both result callbacks run on the main thread.
        requestBuilder.add(repo.fetchUsageLogs(buildRequest())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingSubject.onNext(true) }
            .doFinally { loadingSubject.onNext(false) }
            .subscribe({ successSubject.onNext(true) }, { errorSubject.onNext(it) }))
    }

    fun buildRequest() =
        UsageLogsRequest(startDate.value ?: 0L, endDate.value ?: 0L, usageType.value.toString().lowercase(Locale.getDefault()))
}
