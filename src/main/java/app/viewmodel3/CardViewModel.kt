package app.viewmodel3

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.campaign.CampaignResponse
import app.quilt.api.QuiltApiHolder
import com.alsabex.selfcare.v2.quiltEnums.QuiltWidgets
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

    /** The repository the campaign page is fetched through. */
    val campaignRepository: QuiltApiHolder get() = repo

    /**
     * Publishes the campaign page: the whole response, then each widget's part by its type (the
     * toolbar's header, the list's components, the bottom sticky's first component).
     */
    fun onCampaignLoaded(data: CampaignResponse?) {
        errorState.postValue(data)
        data?.widgets?.forEach { value ->
            when (value.type) {
                QuiltWidgets.PAGE_TOOL_BAR.widgets -> actionState.postValue(value.header)
                QuiltWidgets.LIST.widgets -> detailListState.postValue(value.components)
                QuiltWidgets.BOTTOM_STICKY.widgets -> detailState.postValue(value.components?.firstOrNull())
            }
        }
    }

    /** A failed page load asks the screen to close; the error itself is not shown. */
    fun onCampaignFailed(error: Throwable) {
        closeSubject.onNext(true)
    }

    override fun onCleared() {
        // Completes the subject before disposing so subscribers get a terminal event instead of
        // hanging.
        closeSubject.onComplete()
        disposables.dispose()
        super.onCleared()
    }
}
