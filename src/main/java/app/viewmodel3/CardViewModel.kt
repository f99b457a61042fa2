package app.viewmodel3

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.campaign.CampaignResponse
import app.quilt.api.QuiltApiHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class CardViewModel(private val repo: QuiltApiHolder) : ViewModel() {

    /**
     * Callers add their subscriptions here; all are disposed together in onCleared.
     */
    internal val disposables = CompositeDisposable()
    val closeSubject = PublishSubject.create<Boolean>()

    val deepLinkUri = MutableLiveData<Uri>()
    val errorState = MutableLiveData<CampaignResponse>()

    /**
     * Nullable so observers can be sent an explicit cleared header.
     */
    val actionState = MutableLiveData<CampaignResponse.Header?>()
    val detailState = MutableLiveData<CampaignResponse.ComponentsItem>()
    val detailListState = MutableLiveData<List<CampaignResponse.ComponentsItem>>()

    override fun onCleared() {
        // Completes the subject before disposing so subscribers get a terminal event instead of
        // hanging.
        closeSubject.onComplete()
        disposables.dispose()
        super.onCleared()
    }
}
