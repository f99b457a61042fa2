/*
 * Exposes notifications, unread count and load state as LiveData. At creation it subscribes to the
 * database's findAll; refreshNotifications pulls from the network, saves via the database and
 * feeds the result to the same sendResult on the main thread. Every subscription sits in one
 * CompositeDisposable disposed in onCleared.
 */
package app.notifications.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks3.ErrorLogger
import app.notification.store.NotificationSyncSource
import com.alsabex.selfcare.data.model.notification.NotificationModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationViewModel(val notificationRepository: NotificationSyncSource) : ViewModel() {
    val disposables = CompositeDisposable()

    val notifications: LiveData<List<NotificationModel>> = MutableLiveData()
    val unreadCount: LiveData<Int> = MutableLiveData()

    /**
     * Refresh sets it to Loading at start and to Error on failure; sendResult does not change it.
     */
    val uiState: LiveData<UiState> = MutableLiveData()

    init {
        disposables.add(
            notificationRepository.db.findAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::sendResult, ErrorLogger.LOG_MESSAGE)
        )
    }

    sealed class UiState {
        object Loading : UiState()

        class Error(var error: Throwable? = null) : UiState()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Counts entries whose read flag is false; an empty list gives 0.
     */
    fun updateUnreadCount(notifications: List<NotificationModel>) {
        (unreadCount as MutableLiveData<Int>).value = notifications.count { !it.read }
    }

    fun refreshNotifications() {
        (uiState as MutableLiveData<UiState>).value = UiState.Loading
        // Fetch from the service, then store the result in the local database
        disposables.add(notificationRepository.network.findAll()
            .switchMap { notificationRepository.db.saveAll(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::sendResult, ::sendException))
    }

    private fun sendResult(t: List<NotificationModel>) {
        updateUnreadCount(t)
        (notifications as MutableLiveData<List<NotificationModel>>).value = t
    }

    private fun sendException(e: Throwable) {
        (uiState as MutableLiveData<UiState>).value = UiState.Error(e)
    }

}
